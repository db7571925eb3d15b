/*
 * Implements VideoPlayerControl by forwarding playback calls to a UCMediaPlayer and reporting each
 * step to a PlaybackListener for statistics. The player is created in the constructor with this
 * object as its MediaInfoListener, so video type and HTTP status changes come back through
 * onVideoTypeChanged and onHttpStatusChanged to the same listener. The listener starts as
 * NullPlaybackListener.INSTANCE and is replaced only in setPlayerType. Events reported before that
 * call therefore go to the null listener, so setPlayerType should come before setUrl, setDuration
 * and any playback calls whose statistics are wanted.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.MelvaLor.Reflection.ReflectionHelper;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.media.MediaInfoListener;
import com.MelvaLor.media.NullPlaybackListener;
import com.MelvaLor.media.PlaybackListener;
import com.MelvaLor.media.StatManager;
import com.MelvaLor.media.UCMediaPlayer;
import com.MelvaLor.utils.FileUtils;

import java.io.IOException;

/**
 * 基于UCMediaPlayer的video player
 */
public class VideoPlayerImpl implements MediaInfoListener, VideoPlayerControl
{
	private UCMediaPlayer mediaPlayer = null;
	/**
	 * Starts as the shared null listener, so the forwarding methods can call it before
	 * setPlayerType without a null check.
	 */
	private PlaybackListener playbackListener = NullPlaybackListener.INSTANCE;
	public VideoPlayerImpl()
	{
		mediaPlayer = new UCMediaPlayer(this);
	}
	
	/**
	 * @see android.media.MediaPlayer#start()
	 */
	public final void start() {
		// The player acts first and the listener is told afterwards, so if the player call throws,
		// onStart is not reported.
		mediaPlayer.start();
		playbackListener.onStart();
	}

	/**
	 * @see android.media.MediaPlayer#pause()
	 */
	public final void pause() {
		mediaPlayer.pause();
		playbackListener.onPause();
	}

	/**
	 * @see android.media.MediaPlayer#getDuration()
	 */
	public final int getDuration() {
		return mediaPlayer.getDuration();
	}

	/**
	 * @see android.media.MediaPlayer#getCurrentPosition()
	 */
	public final int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * @see android.media.MediaPlayer#seekTo(int)
	 */
	public final void seekTo(int i) {
		// onSeekStart is reported when the seek is requested, not when it completes.
		mediaPlayer.seekTo(i);
		playbackListener.onSeekStart();
		new StringBuilder("seek to ").append(FileUtils.formatTime(i));
	}

	/**
	 * @see android.media.MediaPlayer#isPlaying()
	 */
	public final boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * @see android.media.MediaPlayer#reset()
	 */
	public final void reset() {
		mediaPlayer.reset();
		playbackListener.onReset();
	}

	/**
	 * @see android.media.MediaPlayer#stop()
	 */
	public final void stop() {
		mediaPlayer.stop();
		playbackListener.onStopPlayBack();
	}

	/**
	 * @see android.media.MediaPlayer#setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener)
	 */
	public final void setOnCompletionListener(
			android.media.MediaPlayer.OnCompletionListener l) {
		mediaPlayer.setOnCompletionListener(l);
	}

	/**
	 * @see android.media.MediaPlayer#setOnErrorListener(android.media.MediaPlayer.OnErrorListener)
	 */
	public final void setOnErrorListener(
			android.media.MediaPlayer.OnErrorListener l) {
		mediaPlayer.setOnErrorListener(l);
	}

	/**
	 * @see android.media.MediaPlayer#setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener)
	 */
	public final void setOnPreparedListener(
			android.media.MediaPlayer.OnPreparedListener l) {
		mediaPlayer.setOnPreparedListener(l);
	}

	/**
	 * @see android.media.MediaPlayer#setOnInfoListener(android.media.MediaPlayer.OnInfoListener)
	 */
	public final void setOnInfoListener(
			android.media.MediaPlayer.OnInfoListener l) {
		mediaPlayer.setOnInfoListener(l);
	}

	public final void setDataSource(Context context, Uri uri1, Uri uri2)
			throws IOException {
		// Goes through the player's stateTracker, with an empty string and null as the last two
		// arguments; uri1 must not be null, since its text is passed to the listener.
		mediaPlayer.stateTracker.setDataSource(context, uri1, uri2, "", null);
		playbackListener.setDataSource(uri1.toString());
	}

	/**
	 * @see android.media.MediaPlayer#prepareAsync()
	 */
	public final void prepareAsync() {
		mediaPlayer.prepareAsync();
	}

	/**
	 * @see android.media.MediaPlayer#setScreenOnWhilePlaying(boolean)
	 */
	public final void setScreenOnWhilePlaying() {
		mediaPlayer.setScreenOnWhilePlaying(true);
	}

	/**
	 * @see android.media.MediaPlayer#setOnVideoSizeChangedListener(android.media.MediaPlayer.OnVideoSizeChangedListener)
	 */
	public final void setOnVideoSizeChangedListener(
			android.media.MediaPlayer.OnVideoSizeChangedListener l) {
		mediaPlayer.setOnVideoSizeChangedListener(l);
	}

	/**
	 * @see android.media.MediaPlayer#setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener)
	 */
	public final void setOnBufferingUpdateListener(
			android.media.MediaPlayer.OnBufferingUpdateListener l) {
		mediaPlayer.setOnBufferingUpdateListener(l);
	}

	/**
	 * @see android.media.MediaPlayer#setSurface(android.view.Surface)
	 */
	public final void setSurface(Surface s) {
		try {
			// Hands the Surface to the player by reflection, then calls release on that same
			// Surface by reflection. Any exception from either call, including a missing method,
			// is caught and ignored; if the first call fails, the second is skipped.
			ReflectionHelper.invokeMethod(mediaPlayer, "setSurface",
					new Class[] { Class.forName("android.view.Surface") },
					new Object[] { s });
			ReflectionHelper.invokeMethod(s, "release", null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * @see android.media.MediaPlayer#release()
	 */
	public final void release() {
		mediaPlayer.release();
	}
	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#getMediaPlayer()
	 */
	public final MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#setSurfaceTexture(android.graphics.SurfaceTexture)
	 */
	public final void setSurfaceTexture(SurfaceTexture surfaceTexture) {

	}
	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#getVideoInfo()
	 */
	public final VideoInfo getVideoInfo()
	{
		VideoInfo video = new VideoInfo();
		// Uses the size the player reports and falls back to the one from setVideoSize while the
		// player reports zero or less; for example, a player width of 0 and a page width of 640
		// give 640. The duration always comes from the player.
		video.width = mediaPlayer.getVideoWidth() > 0 ? mediaPlayer.getVideoWidth() : videoWidth;
		video.height = mediaPlayer.getVideoHeight() > 0 ? mediaPlayer.getVideoHeight() : videoHeight;
		video.duration = mediaPlayer.getDuration();
		return video;
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#getFrame()
	 */
	public final Frame getFrame()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#hasFrame()
	 */
	public final boolean hasFrame()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#setBufferPosition(int)
	 */
	public final void setBufferPosition(int i) {
		// setBufferPosition and the notify and onError methods below only report to the listener
		// and leave the player untouched.
		playbackListener.onBufferPosition(i);
	}
	
	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#notifyPlaybackReady()
	 */
	public final void notifyPlaybackReady() {
		
		playbackListener.onPlaybackReady();
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#notifyPlaying()
	 */
	public final void notifyPlaying()
	{
		playbackListener.onPlaying();
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#onError(int, int)
	 */
	public final void onError(int what, int extra)
	{
		playbackListener.onError(what,extra);
		String.format("Error, what = %d, extra = %d", what, extra);
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#setPlayerType(java.lang.String)
	 */
	public final void setPlayerType(String type) {
		WebSettings ufoSettings = WebSettings.getInstance();
		// Statistics are recorded only when isNullStats is false, the shared WebSettings exists
		// and its VideoSwitch value is 1. Otherwise the listener goes back to the null one, so a
		// later call can also turn recording off.
		if(!isNullStats()&&ufoSettings!=null&&ufoSettings.getIntValue("VideoSwitch")==1){
			playbackListener = StatManager.getRecorder(type);
		}else{
			playbackListener = NullPlaybackListener.INSTANCE;
		}
		
	}

	/**
	 * Always false here; a subclass can override it to keep setPlayerType on the null listener.
	 */
	public boolean isNullStats() {
		return false;
	}

	public final void setUrl(String url) {
		// Only the URL's host is recorded; for an address with no host, Uri.getHost gives null and
		// that null is passed on.
		playbackListener.setHost(Uri.parse(url).getHost());
	}

	public final void attach() {
		// Attaching is recorded as a visibility change to the platform's View.VISIBLE.
		playbackListener.onVisibilityChanged(android.view.View.VISIBLE);
	}

	public final void setDuration(int duration) {
		playbackListener.setDuration(duration);
	}

	public final void suspend() {
		// Pauses only while playing, so suspending an idle or already paused player sends no extra
		// onPause to the listener.
		if (mediaPlayer.isPlaying()) {
			pause();
		}
	}

	/** The size the page gave the video; getVideoInfo uses it while the player knows none. */
	public final void setVideoSize(int width, int height) {
		// These values are read only by getVideoInfo, as a fallback.
		videoWidth = width;
		videoHeight = height;
	}

	private int videoWidth;
	private int videoHeight;

	public final void prepareDisplay() {
		// Keeps the screen on during playback through setScreenOnWhilePlaying, which passes true
		// to the player.
		setScreenOnWhilePlaying();
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.webkit.VideoPlayerControl#notifyStopped()
	 */
	public final void notifyStopped()
	{
		playbackListener.onPlaybackStopped();
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.media.MediaInfoListener#onVideoTypeChanged(java.lang.String)
	 */
	@Override
	public final void onVideoTypeChanged(String vo)
	{
		// Called by the player, which received this object as its MediaInfoListener in the
		// constructor.
		playbackListener.onVideoTypeChanged(vo);
	}

	/* (non-Javadoc)
	 * @see com.MelvaLor.media.MediaInfoListener#onHttpStatusChanged(java.lang.String)
	 */
	@Override
	public final void onHttpStatusChanged(String hso)
	{
		playbackListener.onHttpStatusChanged(hso);
	}
	
}
