/*
 * Stops and then releases a MediaPlayer on its own named thread, counted in
 * VideoViewMultiThread.releaseThreadCount while it runs. Afterwards it notifies one thread waiting
 * on the owning view's releaseLock, the same handshake ResetPlayerThread uses.
 */
package com.MelvaLor.media;

import android.media.MediaPlayer;

/**
 * Stop player thread.
 */
final class StopPlayerThread extends Thread {

    final MediaPlayer mediaPlayer;
    final VideoViewMultiThread videoView;

    StopPlayerThread(VideoViewMultiThread videoviewmultithread, String threadName, MediaPlayer mediaplayer) {
        super(threadName);
        videoView = videoviewmultithread;
        mediaPlayer = mediaplayer;
    }

    @Override
    public final void run() {
        VideoViewMultiThread.releaseThreadCount++;
        mediaPlayer.stop();
        mediaPlayer.release();
        VideoViewMultiThread.releaseThreadCount--;
        synchronized (videoView.releaseLock) {
            videoView.releaseLock.notify();
        }
    }
}
