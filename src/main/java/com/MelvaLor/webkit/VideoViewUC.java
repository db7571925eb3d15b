/*
 * Surface view that plays a URI through MediaPlayer and implements
 * MediaController.MediaPlayerControl for a controller. currentState holds the player stage as this
 * class assigns it: 1 after prepareAsync, 3 in start, 4 in pause, -1 on an open failure and 0
 * after release. targetState holds what the caller asked for. start, pause and seekTo called
 * before the player is ready are recorded in targetState and seekWhenPrepared. openVideo needs
 * both a URI and a surface holder, and release hands the old player to a background thread.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public class VideoViewUC extends SurfaceView
  implements MediaController.MediaPlayerControl
{
  String logTag = "VideoView";

  private Uri videoUri = null;
  public int currentState = 0;
  public int targetState = 0;
  SurfaceHolder surfaceHolder = null;
  public MediaPlayer mediaPlayer = null;
  private int duration;
  int videoWidth;
  int videoHeight;
  int videoSarNum;
  int videoSarDen;
  private boolean pausable;
  private boolean seekForward;
  private boolean seekBackward;
  /**
   * release waits on this for at most 2 seconds while a ResetThread handles the old player.
   */
  public final Object releaseLock = new Object();

  MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoViewSizeListener(this);

  public MediaPlayer.OnPreparedListener preparedListener = null;
  MediaPlayer.OnPreparedListener preparedInternalListener = new PreparedListener(this);

  public MediaPlayer.OnCompletionListener completionListener = null;
  private MediaPlayer.OnCompletionListener completionInternalListener = new VideoViewCompletionListener(this);

  private MediaPlayer.OnErrorListener errorInternalListener = new ErrorListener(this);
  public MediaPlayer.OnErrorListener errorListener = null;

  private MediaPlayer.OnInfoListener infoListener = null;

  private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoViewBufferingListener(this);
  int bufferPercentage;
  /**
   * Position stored by seekTo while not in a playback state. A direct seek and setVideoURI reset
   * it to 0.
   */
  int seekWhenPrepared;
  private Map headers;
  SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

  public VideoViewUC(Context context)
  {
    super(context);
    initVideoView();
  }

  public VideoViewUC(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
    initVideoView();
  }

  public VideoViewUC(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initVideoView();
  }

  /**
   * Fits the video's aspect ratio into the given size. For example, a 640x360 video in 1080x1080
   * gives 640*1080 > 360*1080, so height becomes 360*1080/640 = 607 and the result is 1080x607.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
    int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
    // Keep the video's aspect ratio inside the available space.
    if ((this.videoWidth > 0) && (this.videoHeight > 0))
      if (this.videoWidth * height > this.videoHeight * width)
        height = this.videoHeight * width / this.videoWidth;
      else if (this.videoWidth * height < this.videoHeight * width)
        width = this.videoWidth * height / this.videoHeight;
    setMeasuredDimension(width, height);
  }

  private void initVideoView() {
    this.pausable = true;
    this.seekForward = true;
    this.seekBackward = true;
    this.videoWidth = 0;
    this.videoHeight = 0;
    getHolder().addCallback(this.surfaceCallback);
    getHolder().setType(3);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    this.currentState = 0;
    this.targetState = 0;
  }

  /**
   * Headers and any stored seek are cleared. openVideo returns at once if the surface holder is
   * not there yet.
   */
  public void setVideoURI(Uri uri) {
    this.videoUri = uri;
    this.headers = null;
    this.seekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
  }

  /**
   * Reflection also clears the private timed-text listener field. Any failure there, such as the
   * field not existing on this platform, is ignored. The error and video-size listeners are left
   * in place.
   */
  public static void clearPlayerListeners(MediaPlayer player)
  {
    player.setOnBufferingUpdateListener(null);
    player.setOnPreparedListener(null);
    player.setOnSeekCompleteListener(null);
    player.setOnCompletionListener(null);
    player.setOnInfoListener(null);
    try
    {
      Field timedTextField = MediaPlayer.class.getDeclaredField("mOnTimedTextListener");
      if (timedTextField != null)
      {
        timedTextField.setAccessible(true);
        timedTextField.set(player, null);
      }
    }
    catch (Exception ignored)
    {
    }
  }

  public final void openVideo()
  {
    if ((this.videoUri == null) || (this.surfaceHolder == null))
      return;
    // Ask the music service to pause before the video starts.
    Intent intent = new Intent("com.android.music.musicservicecommand");
    intent.putExtra("command", "pause");
    this.mContext.sendBroadcast(intent);
    // Releases the previous player with targetState kept, so a start requested earlier survives
    // reopening.
    release(false);
    try
    {
      this.mediaPlayer = new MediaPlayer();
      this.mediaPlayer.setOnPreparedListener(this.preparedInternalListener);
      this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
      // Reset so that getDuration asks the new player.
      this.duration = -1;
      this.mediaPlayer.setOnCompletionListener(this.completionInternalListener);
      this.mediaPlayer.setOnErrorListener(this.errorInternalListener);
      this.mediaPlayer.setOnInfoListener(this.infoListener);
      this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
      this.bufferPercentage = 0;
      this.mediaPlayer.setDataSource(this.mContext, this.videoUri, this.headers);
      this.mediaPlayer.setDisplay(this.surfaceHolder);
      this.mediaPlayer.setAudioStreamType(3);
      this.mediaPlayer.setScreenOnWhilePlaying(true);
      this.mediaPlayer.prepareAsync();

      // prepareAsync returns at once. The state stays 1, outside the playback states, until the
      // player is prepared.
      this.currentState = 1;
     }
    catch (IOException e)
    {
      // On failure both states become -1 and the internal error listener runs with codes 1 and 0,
      // passing the new player.
      new StringBuilder("Unable to open content: ").append(this.videoUri);
      this.currentState = -1;
      this.targetState = -1;
      this.errorInternalListener.onError(this.mediaPlayer, 1, 0);
    }
    catch (IllegalArgumentException e)
    {
      new StringBuilder("Unable to open content: ").append(this.videoUri);
      this.currentState = -1;
      this.targetState = -1;
      this.errorInternalListener.onError(this.mediaPlayer, 1, 0);
    }
  }

  /**
   * Does nothing when no player exists. The listeners are detached before the handoff, and a
   * timeout or interrupt during the wait is ignored. The field is cleared and the state set to 0
   * either way, while targetState resets only when clearTargetState is true.
   */
  public final void release(boolean clearTargetState)
  {
    if (this.mediaPlayer != null)
    {
      MediaPlayer player = this.mediaPlayer;
      clearPlayerListeners(this.mediaPlayer);

      // Release on a background thread, waiting at most two seconds for it.
      Thread releaseThread = new ResetThread(this, "VideoViewRelease", player);
      synchronized (this.releaseLock)
      {
        releaseThread.setPriority(1);
        releaseThread.start();
        try
        {
          this.releaseLock.wait(2000L);
        }
        catch (InterruptedException ignored)
        {
        }
      }
      this.mediaPlayer = null;
      this.currentState = 0;
      if (clearTargetState)
        this.targetState = 0;
    }
  }

  /**
   * Touch and trackball events are not consumed, so they go to the parent views.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * targetState becomes 3 even when the player is not ready, recording the request.
   */
  @Override
  public void start() {
    if (isInPlaybackState())
    {
      this.mediaPlayer.start();
      this.currentState = 3;
    }
    this.targetState = 3;
  }

  /**
   * Pauses only a player that is actually playing, but always records 4 as the target.
   */
  @Override
  public void pause() {
    if ((isInPlaybackState()) && 
      (this.mediaPlayer.isPlaying()))
    {
      this.mediaPlayer.pause();
      this.currentState = 4;
    }

    this.targetState = 4;
  }

  /**
   * Caches the first positive duration. Outside a playback state it resets the cache and returns
   * -1. A player reporting 0 is asked again on the next call.
   */
  @Override
  public int getDuration()
  {
    if (isInPlaybackState())
    {
      if (this.duration > 0) {
        return this.duration;
      }
      this.duration = this.mediaPlayer.getDuration();
      return this.duration;
    }
    this.duration = -1;
    return this.duration;
  }

  @Override
  public int getCurrentPosition()
  {
    if (isInPlaybackState())
      return this.mediaPlayer.getCurrentPosition();

    return 0;
  }

  /**
   * Seeks at once when ready; otherwise it keeps the position in seekWhenPrepared.
   */
  @Override
  public void seekTo(int position)
  {
    if (isInPlaybackState())
    {
      this.mediaPlayer.seekTo(position);
      this.seekWhenPrepared = 0;
    }
    else
    {
      this.seekWhenPrepared = position;
    }
  }

  @Override
  public boolean isPlaying()
  {
    return (isInPlaybackState()) && (this.mediaPlayer.isPlaying());
  }

  /**
   * Returns the last percentage that the buffering listener stored, or 0 with no player.
   */
  @Override
  public int getBufferPercentage()
  {
    if (this.mediaPlayer != null) {
      return this.bufferPercentage;
    }
    return 0;
  }

  /**
   * True only with a player that is not in state -1, 0 or 1.
   */
  private boolean isInPlaybackState()
  {
    return (this.mediaPlayer != null) && (this.currentState != -1) && (this.currentState != 0) && (this.currentState != 1);
  }

  @Override
  public boolean canPause()
  {
    return this.pausable;
  }

  @Override
  public boolean canSeekBackward()
  {
    return this.seekBackward;
  }

  @Override
  public boolean canSeekForward()
  {
    return this.seekForward;
  }

  @Override
  public int getAudioSessionId()
  {
    return this.mediaPlayer != null ? this.mediaPlayer.getAudioSessionId() : 0;
  }
}
