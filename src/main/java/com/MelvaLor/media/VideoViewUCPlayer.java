/*
 * Adapts VideoViewUC to the VideoPlayer interface in the same way as the platform adapter, but it
 * assigns the view's listener fields directly and maps suspend and resume onto release(false) and
 * openVideo. Stopping hands the view's MediaPlayer to a MediaReleaseThread and waits on the view's
 * releaseLock for at most two seconds. It then resets the view's player and state fields. Headers
 * go through a method on VideoViewUC found by reflection. It reports PlayerType.SYSTEM, and the
 * info, buffering, preload and lock calls do nothing.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.webkit.MediaReleaseThread;
import com.MelvaLor.webkit.VideoViewUC;

import java.lang.reflect.Method;
import java.util.Map;

public final class VideoViewUCPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, VideoPlayer {
  /**
   * Looked up once per class load; it is null when VideoViewUC has no public method a(Uri, Map),
   * and setVideoUri then uses setVideoURI without headers.
   */
  private static Method sSetVideoUriMethod = findSetVideoUriMethod();

  VideoViewUC mVideoView;
  PlaybackCompletionListener mCompletionListener;
  PreparedListener mPreparedListener;
  ErrorListener mErrorListener;

  public VideoViewUCPlayer(Context context) {
    mVideoView = new VideoViewUC(context);
  }

  @Override public final void stopPlayback() {
    VideoViewUC videoView = mVideoView;
    // With no player there is nothing to stop, so the call returns and the state fields keep their
    // values.
    if (videoView.mediaPlayer != null) {
      // The worker receives this reference, and the view's field is cleared below whatever the
      // worker's progress.
      MediaPlayer player = videoView.mediaPlayer;
      // The listeners are cleared on the calling thread, before the worker starts.
      VideoViewUC.clearPlayerListeners(videoView.mediaPlayer);
      // Stop the player on a worker thread and wait up to two seconds for it
      Thread thread = new MediaReleaseThread(videoView, "VideoViewStopPlayback", player);
      // The worker starts while this thread holds releaseLock. A worker that notifies under the
      // same lock therefore cannot do so until wait releases the lock, so the wake-up is not lost.
      synchronized (videoView.releaseLock) {
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        try {
          // Returns early if notified and otherwise after 2000 ms; an interrupt is swallowed, so
          // the method carries on in every case.
          videoView.releaseLock.wait(2000L);
        } catch (InterruptedException e) {
        }
      }
      // The reset happens whether or not the worker finished, so afterwards the view no longer
      // refers to the player and both state fields read 0.
      videoView.mediaPlayer = null;
      videoView.currentState = 0;
      videoView.targetState = 0;
    }
  }

  @Override public final void startPlayback() {
    mVideoView.start();
  }

  @Override public final void pausePlayback() {
    mVideoView.pause();
  }

  @Override public final void suspendPlayback() {
    // Suspend releases the view's player through release(false) rather than pausing it, and
    // resumePlayback reopens it with openVideo.
    mVideoView.release(false);
  }

  @Override public final void resumePlayback() {
    mVideoView.openVideo();
  }

  @Override public final int getDuration() {
    return mVideoView.getDuration();
  }

  @Override public final int getCurrentPosition() {
    return mVideoView.getCurrentPosition();
  }

  @Override public final void seekTo(int msec) {
    mVideoView.seekTo(msec);
  }

  @Override public final boolean isPlaying() {
    return mVideoView.isPlaying();
  }

  @Override public final View getPlayerView() {
    return mVideoView;
  }

  @Override public final void setZOrderOnTop(boolean onTop) {
    mVideoView.setZOrderOnTop(onTop);
  }

  @Override public final void setWillNotDraw(boolean willNotDraw) {
    mVideoView.setWillNotDraw(willNotDraw);
  }

  @Override public final boolean preload(String url, String refererUrl) {
    return false;
  }

  @Override public final void activityPause() {
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnCompletionListener
  // ///////////////////////////////////

  @Override public final void setCompletionListener(PlaybackCompletionListener listener) {
    // The listener fields on VideoViewUC are assigned directly. This object is registered so the
    // MediaPlayer can be wrapped before forwarding, and null clears the field.
    mCompletionListener = listener;
    if (listener == null) {
      mVideoView.completionListener = null;
    } else {
      mVideoView.completionListener = this;
    }
  }

  @Override public final void onCompletion(MediaPlayer mp) {
    if (mCompletionListener != null) {
      // Uses wrapPlatform, the same wrapper as the platform VideoView path.
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapPlatform(mp);
      mCompletionListener.onCompletion(mpuc);
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnPreparedListener
  // ///////////////////////////////////

  @Override public final void setPreparedListener(PreparedListener listener) {
    mPreparedListener = listener;
    if (listener == null) {
      mVideoView.preparedListener = null;
    } else {
      mVideoView.preparedListener = this;
    }
  }

  @Override public final void onPrepared(MediaPlayer mp) {
    // A callback with a null player is dropped and never reaches the listener.
    if (mPreparedListener != null && mp != null) {
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapPlatform(mp);
      mPreparedListener.onPrepared(mpuc);
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnErrorListener
  // ///////////////////////////////////

  @Override public final void setErrorListener(ErrorListener listener) {
    mErrorListener = listener;
    if (listener == null) {
      mVideoView.errorListener = null;
    } else {
      mVideoView.errorListener = this;
    }
  }

  @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
    // With no listener this returns false, leaving the error unhandled; otherwise the listener's
    // result is returned.
    if (mErrorListener == null) {
      return false;
    } else {
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapPlatform(mp);
      return mErrorListener.onError(mpuc, what, extra);
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnInfoListener
  // ///////////////////////////////////

  @Override public final void setInfoListener(PlaybackInfoListener listener) {
  }

  /**
   * Always false, because setInfoListener never registers this object.
   */
  @Override public final boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override public final void setVisibility(int visibility) {
    mVideoView.setVisibility(visibility);
  }

  /**
   * This call and the buffer, lock, release and unlock calls below are accepted without effect.
   */
  @Override public final void setVideoOccupiedListener(VideoOccupiedListener listener) {
  }

  @Override public final void setBufferSize(int mBuffer) {
  }

  @Override public final void lock() {
  }

  @Override public final void release(boolean delayed) {
  }

  @Override public final void unLock() {
  }

  @Override public final Context getContext() {
    return mVideoView.getContext();
  }

  @Override public final PlayerType getPlayerType() {
    // Reports SYSTEM, the same type that SystemVideoPlayer reports.
    return PlayerType.SYSTEM;
  }

  /**
   * Looks up the public two-argument method named a on VideoViewUC; any failure leaves null.
   */
  private static Method findSetVideoUriMethod() {
    Method m = null;
    try {
      m = VideoViewUC.class.getMethod("a", Uri.class, Map.class);
    } catch (Exception e) {
    }
    return m;
  }

  /**
   * Headers reach the view only through the reflective method; an exception from it is swallowed
   * without falling back.
   */
  @Override public final void setVideoUri(Uri uri, Map headers) {
    if (sSetVideoUriMethod != null) {
      try {
        sSetVideoUriMethod.invoke(mVideoView, uri, headers);
      } catch (Exception e) {
      }
    } else {
      // Fallback used only when the lookup failed; the headers are dropped.
      mVideoView.setVideoURI(uri);
    }
  }

  @Override public final void setBufferingListener(BufferingListener listener) {
  }

  @Override public final void setPreloadListener(PreloadListener listener) {
  }

  /**
   * No frame capture is available, so this always returns null.
   */
  @Override public final Bitmap getCurrentFrame() {
    return null;
  }

  @Override public final void setPlayerListener(IU3PlayerListener listener) {
    // don't support
  }
}
