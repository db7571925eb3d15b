/*
 * Thread that resets and releases a media player away from the caller's thread, then wakes one
 * waiter on the video view's releaseLock.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class ResetThread extends Thread
{
	final VideoViewUC videoView;
	final MediaPlayer player;
	
	ResetThread(VideoViewUC videoviewuc, String name, MediaPlayer mediaplayer)
	{
		super(name);
		videoView = videoviewuc;
		player = mediaplayer;
	}
	
	@Override
	public final void run() 
	{
		player.reset();
		player.release();
	    synchronized(videoView.releaseLock)
	    {
			videoView.releaseLock.notify();
	    }
	}
}
