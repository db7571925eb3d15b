package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.MelvaLor.camera.Frame;

import java.io.IOException;

/**
 * Player contract used by the webkit video code. MediaPlayer listener types pass through
 * unchanged, so an implementation can hand them straight to a MediaPlayer.
 */
public interface VideoPlayerControl { 

	void start();	

	void pause();	

	int getDuration();	

	int getCurrentPosition();	

	void seekTo(int i);	

	boolean isPlaying();	

	void reset();	

	void stop();	

	void setOnCompletionListener(MediaPlayer.OnCompletionListener l);	

	void setOnErrorListener(MediaPlayer.OnErrorListener l);	

	void setOnPreparedListener(MediaPlayer.OnPreparedListener l);	

	void setOnInfoListener(MediaPlayer.OnInfoListener l);	

	void setDataSource(Context context, Uri uri, Uri uri2) throws IOException;	

	void prepareAsync();	

	void setScreenOnWhilePlaying();	

	void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l);

	void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l);

	void setSurface(Surface surface);

	void setSurfaceTexture(SurfaceTexture surfaceTexture);

	void release();

	MediaPlayer getMediaPlayer();

	VideoInfo getVideoInfo();

	Frame getFrame();

	boolean hasFrame();

	void setBufferPosition(int i);

	void notifyPlaying();

	/**
	 * The what and extra codes are passed along exactly as received.
	 */
	void onError(int what, int extra);

	void notifyPlaybackReady();

	void setPlayerType(String str);

	void notifyStopped();
	/** Whether this backend leaves playback statistics out. */
	boolean isNullStats();
	/** The address played, for the statistics. */
	void setUrl(String url);
	/** The page's view took the player. */
	void attach();
	void setDuration(int duration);
	/** The player gives way (released by the page): playback pauses. */
	void suspend();
	void setVideoSize(int width, int height);
	/** Full screen shows the video: the screen stays on while it plays. */
	void prepareDisplay();
 }
