/*
 * Gives most VideoPlayerControl methods a do-nothing body that returns zero, false or null. Start,
 * pause, notifyPlaybackReady and the statistics and display methods at the end of the interface
 * are left to subclasses, since the class is abstract.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.MelvaLor.camera.Frame;

public abstract class VideoPlayerAdapter implements VideoPlayerControl
{
	/**
	 * Final like the listener, surface, position and notify methods here, so a subclass cannot
	 * override them and these stay no-ops.
	 */
	public final int getDuration()
	{
		return 0;
	}
	
	public final int getCurrentPosition()
	{
		return 0;
	}
	
	public final void seekTo(int i)
	{}

	/**
	 * The non-final no-ops from here on, such as isPlaying, reset, stop, the data source and
	 * preparation calls, release and the frame and info getters, are the ones a subclass can
	 * replace.
	 */
	public boolean isPlaying()
	{
		return false;
	}
	public void reset(){}

	public void stop(){}
	
	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener l)
	{}
	
	public final void setOnErrorListener(MediaPlayer.OnErrorListener l)
	{}
	
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l)
	{}
	
	public void setOnInfoListener(MediaPlayer.OnInfoListener l)
	{}
	
	public void setDataSource(Context context, Uri uri1, Uri uri2)
	{}
	public void prepareAsync()
	{}
	
	public final void setScreenOnWhilePlaying()
	{}
	
	public final void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l)
	{}
	
	public final void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l)
	{}
	
	public final void setSurface(Surface s)
	{}
	public void setSurfaceTexture(SurfaceTexture surfaceTexture){}
	public void release()
	{}
	public final MediaPlayer getMediaPlayer()
	{
		return null;
	}
	/**
	 * Unless a subclass overrides this, callers get null rather than an empty VideoInfo.
	 */
	public VideoInfo getVideoInfo()
	{
		return null;
	}
	public Frame getFrame()
	{
		return null;
	}
	public boolean hasFrame()
	{
		return false;
	}
	public final void setBufferPosition(int i)
	{}
	public final void notifyPlaying()
	{}
	public final void onError(int what, int extra)
	{}
	public final void setPlayerType(String type)
	{}
	public final void notifyStopped()
	{}
 }
