/*
 * Emulates a video player without decoding anything: integer state codes track playback, the
 * position advances by 300 each time it is read while playing, and callbacks arrive later through
 * handler messages 1 (prepared), 2 (error), 3 (completion) and 4 (seek complete) on the handler's
 * thread. setDataSource or setVideoUri arms it, startPlayback announces prepared, and polling
 * getCurrentPosition eventually raises completion. These methods read handler and mediaPlayer but
 * do not assign them, so both must be set before playback, seeking or position polling.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.utils.TraceLog;

import java.util.Map;

abstract class BasePlayerEmulator implements  Handler.Callback, VideoPlayer {
    protected String tag;
    protected int duration;
    /**
     * State codes used here: 1 source set, 2 paused or suspended, 3 playing, -1 stopped.
     */
    protected int state;
    /**
     * Emulated position, compared against duration and reset to 0 by setDataSource.
     */
    protected int playState;
    protected Handler handler;
    protected IMediaPlayerUC mediaPlayer;
    /**
     * Holds the listener given to setCompletionListener, fired by message 3; bufferingListener
     * likewise holds the prepared listener, fired by message 1.
     */
    protected PlaybackCompletionListener preparedListener;
    protected PreparedListener bufferingListener;
    protected ErrorListener errorListener;
    protected PlaybackInfoListener infoListener;

    /**
     * Returning false lets the Handler's own handleMessage run after this callback; each case does
     * nothing when its listener is unset.
     */
    @Override
    public boolean handleMessage(Message msg) {
        TraceLog.trace(tag, "msg " + msg);

        switch (msg.what) {
        case 1:
            if (bufferingListener != null) {
                bufferingListener.onPrepared(mediaPlayer);
            }
            break;
        case 2:
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, -100, -100);
            }
            break;
        case 3:
            if (preparedListener != null) {
                preparedListener.onCompletion(mediaPlayer);
            }
            break;
        case 4:
            if (mediaPlayer.getOnSeekCompleteListener() != null) {
                mediaPlayer.getOnSeekCompleteListener().onSeekComplete(
                        mediaPlayer);
            }
            break;
        }
        return false;
    }

    /**
     * Only logs the source and resets to state 1 at position 0; the string is not kept, so the
     * headers passed to setVideoUri have no effect.
     */
    protected void setDataSource(String cookie) {
        TraceLog.trace(tag, cookie);

        state = 1;
        playState = 0;
    }

    @Override
    public void setVideoUri(Uri uri, Map headers) {
        setDataSource(uri.toString());
    }

    @Override
    public void stopPlayback() {
        state = -1;
    }

    @Override
    public void startPlayback() {
        TraceLog.trace(tag, "state = " + state);

        // Only a start from a fresh source (1) or after a stop (-1) announces prepared; resuming
        // from pause (2) or a repeated start (3) sends nothing.
        if (state <= 1) {
            handler.sendEmptyMessage(1);// buffering start
        }
        state = 3;
    }

    @Override
    public void pausePlayback() {
        TraceLog.trace(tag);

        state = 2;
    }

    @Override
    public void suspendPlayback() {
        TraceLog.trace(tag);

        state = 2;
    }

    @Override
    public void resumePlayback() {
        TraceLog.trace(tag);

        state = 3;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Each read while playing advances 300: with duration 1000, reads return 300, 600, 900,
        // then 1000 with a single completion message, after which the position stays put. With
        // duration 0 the position never moves.
        int step = 300;
        if (state == 3 && playState < duration) {
            playState += step;
            if (playState >= duration) {
                playState = duration;
                handler.sendEmptyMessage(3);// send complete event
            }
        }

        return playState;
    }

    @Override
    public void seekTo(int position) {
        TraceLog.trace(tag, FileUtils.formatTime(position));

        // Message 4 is queued right after forwarding, so seek complete is reported on the handler
        // thread without waiting on any result from mediaPlayer.
        mediaPlayer.seekTo(position);

        // notify seek complete.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void setWillNotDraw(boolean willNotDraw) {
        getPlayerView().setWillNotDraw(willNotDraw);
    }

    @Override
    public void setVisibility(int visibility) {
        getPlayerView().setVisibility(visibility);
    }

    @Override
    public void setPreloadListener(PreloadListener l) {
    }

    @Override
    public void setBufferingListener(BufferingListener l) {
    }

    @Override
    public void setCompletionListener(PlaybackCompletionListener l) {
        preparedListener = l;
    }

    @Override
    public void setPreparedListener(PreparedListener l) {
        bufferingListener = l;
    }

    @Override
    public void setErrorListener(ErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setInfoListener(PlaybackInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setVideoOccupiedListener(VideoOccupiedListener l) {
    }

    @Override
    public void setBufferSize(int size) {
    }

    @Override
    public void activityPause() {
    }

    @Override
    public void setPlayerListener(IU3PlayerListener l) {
    }

    @Override
    public void release(boolean cleartargetstate) {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unLock() {
    }

    @Override
    public Context getContext() {
        return getPlayerView().getContext();
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SYSTEM;
    }

    /**
     * Always null, so this emulator cannot supply a frame.
     */
    @Override
    public Bitmap getCurrentFrame() {
        TraceLog.trace(tag,"VideoViewEmulator does not support video frame captrue.");
        return null;
    }

}
