/*
 * View of the Apollo player, whose native engine can't be had: a SurfaceView that plays a URI
 * through the stand-in SmartMediaPlayer.
 */
package com.MelvaLor.Apollo;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private SmartMediaPlayer mPlayer;
    private SmartMediaPlayer.PlayerType mPlayerType = SmartMediaPlayer.PlayerType.SYSTEM_PLAYER;
    private IVideoStatistic mStatistic;
    private ExternalValueListener mExternalValueListener;
    private Uri mUri;
    private Map<String, String> mHeaders;
    private SurfaceHolder mHolder;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private int mSeekWhenPrepared;
    private SmartMediaPlayer.OnPreparedListener mOnPrepared;
    private SmartMediaPlayer.OnCompletionListener mOnCompletion;
    private SmartMediaPlayer.OnErrorListener mOnError;
    private SmartMediaPlayer.OnInfoListener mOnInfo;
    private SmartMediaPlayer.OnBufferingUpdateListener mOnBuffering;
    private SmartMediaPlayer.OnPreloadListener mOnPreload;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setPlayerType(SmartMediaPlayer.PlayerType type) { mPlayerType = type; }
    public SmartMediaPlayer.PlayerType getPlayerType() { return mPlayerType; }
    public void setStatisticHelper(IVideoStatistic statistic) { mStatistic = statistic; }
    public void setExternalValueListener(ExternalValueListener listener) { mExternalValueListener = listener; }

    @SuppressWarnings("unchecked")
    public void setVideoURI(Uri uri, Map headers) {
        mUri = uri;
        mHeaders = headers;
        mSeekWhenPrepared = 0;
        openVideo();
    }

    /** Opens the source ahead of playback; true when it could be handed to the player. */
    public boolean preload(String url, String refererUrl) {
        Map<String, String> headers = new HashMap<String, String>();
        if (refererUrl != null) headers.put("Referer", refererUrl);
        mHeaders = headers;
        mUri = Uri.parse(url);
        mSeekWhenPrepared = 0;
        return openVideo();
    }

    private boolean openVideo() {
        if (mUri == null) return false;
        releasePlayer();
        mPlayer = new SmartMediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPrepared != null) mOnPrepared.onPrepared(mp);
            if (mOnPreload != null) mOnPreload.onPreloadFinish(mp);
            if (mSeekWhenPrepared != 0) mp.seekTo(mSeekWhenPrepared);
            if (mStartWhenPrepared) start();
        });
        mPlayer.setOnCompletionListener(mp -> { if (mOnCompletion != null) mOnCompletion.onCompletion(mp); });
        mPlayer.setOnErrorListener((mp, what, extra) -> mOnError != null && mOnError.onError(mp, what, extra));
        mPlayer.setOnInfoListener((mp, what, extra) -> mOnInfo != null && mOnInfo.onInfo(mp, what, extra));
        mPlayer.setOnBufferingUpdateListener((mp, p) -> { if (mOnBuffering != null) mOnBuffering.onBufferingUpdate(mp, p); });
        try {
            mPlayer.setDataSource(getContext(), mUri, mHeaders);
            if (mHolder != null) mPlayer.setDisplay(mHolder);
            mPlayer.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            if (mOnError != null) mOnError.onError(mPlayer, 1, 0);
            return false;
        }
    }

    public void start() {
        mStartWhenPrepared = true;
        if (mPrepared) mPlayer.start();
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        releasePlayer();
    }

    /** Drops the player but keeps the position, so resume() can pick up where it was. */
    public void suspend() {
        if (mPrepared) mSeekWhenPrepared = mPlayer.getCurrentPosition();
        releasePlayer();
    }

    public void resume() {
        if (mPlayer == null) openVideo();
    }

    public int getDuration() { return mPrepared ? mPlayer.getDuration() : -1; }
    public int getCurrentPosition() { return mPrepared ? mPlayer.getCurrentPosition() : mSeekWhenPrepared; }

    public void seekTo(int msec) {
        if (mPrepared) mPlayer.seekTo(msec);
        else mSeekWhenPrepared = msec;
    }

    public boolean isPlaying() { return mPrepared && mPlayer.isPlaying(); }

    public void release(boolean clearTargetState) {
        if (clearTargetState) mStartWhenPrepared = false;
        releasePlayer();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    public void setOnPreparedListener(SmartMediaPlayer.OnPreparedListener l) { mOnPrepared = l; }
    public void setOnCompletionListener(SmartMediaPlayer.OnCompletionListener l) { mOnCompletion = l; }
    public void setOnErrorListener(SmartMediaPlayer.OnErrorListener l) { mOnError = l; }
    public void setOnInfoListener(SmartMediaPlayer.OnInfoListener l) { mOnInfo = l; }
    public void setOnBufferingUpdateListener(SmartMediaPlayer.OnBufferingUpdateListener l) { mOnBuffering = l; }
    public void setOnPreloadListener(SmartMediaPlayer.OnPreloadListener l) { mOnPreload = l; }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mPlayer != null) mPlayer.setDisplay(null);
    }
}
