package com.MelvaLor.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import java.lang.reflect.Field;

/**
 * A VideoView that stops and releases its platform player on a thread of its own, so that a slow
 * release does not hold up the UI thread; the caller waits at most RELEASE_WAIT_MS for it.
 */
final class VideoViewMultiThread extends VideoView {
    private static final String TAG = "VideoViewMultiThread";
    private static final long RELEASE_WAIT_MS = 1000;

    /** Release threads now running; SurfaceCallbackWrapper releases itself only while few run. */
    static volatile int releaseThreadCount;
    static Field surfaceHolderField;
    static Field mediaControllerField;
    private static Field mediaPlayerField;
    /** Whether VideoView's fields were found, so that the surface may be released here. */
    static boolean reflectionReady;

    static {
        try {
            surfaceHolderField = VideoView.class.getDeclaredField("mSurfaceHolder");
            mediaControllerField = VideoView.class.getDeclaredField("mMediaController");
            mediaPlayerField = VideoView.class.getDeclaredField("mMediaPlayer");
            mediaPlayerField.setAccessible(true);
            reflectionReady = true;
        } catch (Exception e) {
            reflectionReady = false;
        }
    }

    final Object releaseLock = new Object();

    VideoViewMultiThread(Context context) {
        super(context);
        // The view's own surface callback is wrapped, so a destroyed surface releases here.
        try {
            Field field = VideoView.class.getDeclaredField("mSHCallback");
            field.setAccessible(true);
            SurfaceHolder.Callback callback = (SurfaceHolder.Callback) field.get(this);
            SurfaceCallbackWrapper wrapper = new SurfaceCallbackWrapper(this, callback, this);
            field.set(this, wrapper);
            getHolder().removeCallback(callback);
            getHolder().addCallback(wrapper);
        } catch (Exception e) {
            logException();
        }
    }

    static void logException() {
        Log.w(TAG, "surface callback failed");
    }

    /** Takes the view's player away from it, or null when it has none. */
    private MediaPlayer takePlayer() {
        if (mediaPlayerField == null) {
            return null;
        }
        try {
            MediaPlayer player = (MediaPlayer) mediaPlayerField.get(this);
            mediaPlayerField.set(this, null);
            return player;
        } catch (Exception e) {
            logException();
            return null;
        }
    }

    private void runRelease(Thread thread) {
        synchronized (releaseLock) {
            thread.start();
            try {
                releaseLock.wait(RELEASE_WAIT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Called when the surface goes: the player is reset and released off this thread. */
    static void releaseSurface(VideoViewMultiThread view) {
        MediaPlayer player = view.takePlayer();
        if (player != null) {
            view.runRelease(new ResetPlayerThread(view, "VideoViewReset", player));
        }
    }

    @Override
    public void stopPlayback() {
        MediaPlayer player = takePlayer();
        if (player == null) {
            super.stopPlayback();
            return;
        }
        runRelease(new StopPlayerThread(this, "VideoViewStop", player));
    }
}
