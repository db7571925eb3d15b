/*
 * Java side of the Apollo player, whose native engine can't be had: a plain stand-in that hands
 * playback on to android.media.MediaPlayer.
 */
package com.MelvaLor.Apollo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class SmartMediaPlayer {
    public enum PlayerType { R2_PLAYER, SYSTEM_PLAYER }

    public interface OnPreparedListener { void onPrepared(SmartMediaPlayer mp); }
    public interface OnCompletionListener { void onCompletion(SmartMediaPlayer mp); }
    public interface OnErrorListener { boolean onError(SmartMediaPlayer mp, int what, int extra); }
    public interface OnInfoListener { boolean onInfo(SmartMediaPlayer mp, int what, int extra); }
    public interface OnBufferingUpdateListener { void onBufferingUpdate(SmartMediaPlayer mp, int percent); }
    public interface OnPreloadListener { void onPreloadFinish(SmartMediaPlayer mp); }
    public interface OnSeekCompleteListener { void onSeekComplete(SmartMediaPlayer mp); }

    final android.media.MediaPlayer mPlayer = new android.media.MediaPlayer();
    private OnSeekCompleteListener mOnSeekCompleteListener;

    public SmartMediaPlayer() {
        Apollo.markLoaded();
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(context, uri, headers);
    }

    public void prepareAsync() { mPlayer.prepareAsync(); }
    public void start() { mPlayer.start(); }
    public void pause() { mPlayer.pause(); }
    public void stop() { mPlayer.stop(); }
    public boolean isPlaying() { return mPlayer.isPlaying(); }
    public int getCurrentPosition() { return mPlayer.getCurrentPosition(); }
    public void setWakeMode(Context context, int mode) { mPlayer.setWakeMode(context, mode); }
    public void setScreenOnWhilePlaying(boolean screenOn) { mPlayer.setScreenOnWhilePlaying(screenOn); }
    public void setDisplay(SurfaceHolder sh) { mPlayer.setDisplay(sh); }
    public void release() { mPlayer.release(); }
    public void reset() { mPlayer.reset(); }
    public void setVolume(float left, float right) { mPlayer.setVolume(left, right); }
    public int getDuration() { return mPlayer.getDuration(); }
    public int getVideoWidth() { return mPlayer.getVideoWidth(); }
    public int getVideoHeight() { return mPlayer.getVideoHeight(); }
    public void seekTo(int msec) { mPlayer.seekTo(msec); }

    /** The platform player gives no frame access. */
    public Bitmap getCurrentFrame() { return null; }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        mPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        mPlayer.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        mPlayer.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    public void setOnErrorListener(final OnErrorListener l) {
        mPlayer.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener l) {
        mPlayer.setOnInfoListener(l == null ? null : (mp, what, extra) -> l.onInfo(this, what, extra));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        mPlayer.setOnBufferingUpdateListener(l == null ? null : (mp, percent) -> l.onBufferingUpdate(this, percent));
    }
}
