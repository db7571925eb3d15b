/*
 * Thread that stops and releases a media player away from the caller's thread, then wakes one
 * waiter on the video view's releaseLock so it can continue once the player is gone.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

public final class MediaReleaseThread extends Thread
{
	final VideoViewUC videoView;
	final MediaPlayer player;
	
	public MediaReleaseThread(VideoViewUC videoviewuc, String name, MediaPlayer mediaplayer)
	{
		super(name);
		videoView = videoviewuc;
		player = mediaplayer;
	}
	
	@Override
	public final void run() 
	{
		player.stop();
		player.release();
		synchronized(videoView.releaseLock)
		{
			videoView.releaseLock.notify();
		}
	}
}
