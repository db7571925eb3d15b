/*
 * Resets and then releases a MediaPlayer on its own named thread. While it works it is counted in
 * VideoViewMultiThread.releaseThreadCount, which SurfaceCallbackWrapper reads, and when done it
 * wakes one thread waiting on the owning view's releaseLock.
 */
package com.MelvaLor.media;

import android.media.MediaPlayer;

/**
 * Reset player thread.
 */
final class ResetPlayerThread extends Thread
{

    final VideoViewMultiThread videoView;
    final MediaPlayer mediaPlayer;

    ResetPlayerThread(VideoViewMultiThread videoview, String threadName, MediaPlayer mediaplayer)
    {
        super(threadName);
        videoView = videoview;
        mediaPlayer = mediaplayer;
    }

    @Override
    public final void run()
    {
        VideoViewMultiThread.releaseThreadCount++;
        mediaPlayer.reset();
        mediaPlayer.release();
        VideoViewMultiThread.releaseThreadCount--;
        synchronized (videoView.releaseLock)
        {
            videoView.releaseLock.notify();
        }
    }
}
