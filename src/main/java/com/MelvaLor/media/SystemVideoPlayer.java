/*
 * Adapts the platform VideoView to the VideoPlayer interface: control and query calls go straight
 * to the view. For completion, prepared and error events this object registers itself on the view,
 * wraps the platform MediaPlayer with MediaPlayerWrapperFactory.wrapPlatform and forwards it to
 * the stored listener. The constructor builds the view, which getPlayerView returns: a
 * VideoViewMultiThread on request, otherwise a plain VideoView that is patched on one device
 * profile. Headers reach the view only through a setVideoURI(Uri, Map) overload found by
 * reflection. Info, buffering, preload, occupancy and lock calls are accepted but have no effect.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import com.MelvaLor.Mobileinfo.DeviceProfile;
import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class SystemVideoPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, VideoPlayer {
  /**
   * Resolved once when the class loads and shared by all instances; it is null when the runtime
   * VideoView exposes no public setVideoURI(Uri, Map), and setVideoUri then falls back to the
   * overload without headers.
   */
  private static Method sSetVideoUriMethod = findSetVideoUriMethod();

  VideoView mVideoView;
  Context mContext;
  PlaybackCompletionListener mCompletionListener;
  PreparedListener mPreparedListener;
  ErrorListener mErrorListener;

  public SystemVideoPlayer(Context context) {
    this(context, false);
  }

  /**
   * Choosing multiThread builds VideoViewMultiThread and skips the device patch below, which
   * applies only to the plain VideoView.
   */
  public SystemVideoPlayer(Context context, boolean multiThread) {
    mContext = context;
    if (multiThread) {
      mVideoView = new VideoViewMultiThread(context);
    } else {
      mVideoView = new VideoView(context);
      // Only one device profile is patched; every other device uses the VideoView as built.
      switch (DeviceProfile.device) {
        case MEIZU_MX2: {
          // Wrap the VideoView's internal surface callback on this device
          try {
            final VideoView videoView = mVideoView;
            // Reads the view's private surface callback field by reflection; if any step fails,
            // the exception is swallowed and the view keeps its original callback.
            Field field = VideoView.class.getDeclaredField("mSHCallback");
            field.setAccessible(true);
            SafeSurfaceCallback wrapper = new SafeSurfaceCallback((SurfaceHolder.Callback) field.get(videoView));
            // Writing the wrapper back into the field keeps the field and the holder's registered
            // callback the same object.
            field.set(videoView, wrapper);
            // The original is removed before the wrapper is added, so the holder keeps only the
            // wrapper and not both.
            videoView.getHolder().removeCallback(wrapper.delegate);
            videoView.getHolder().addCallback(wrapper);
          } catch (Exception e) {
          }
          break;
        }
        default:
          break;
      }
    }
  }

  @Override public final void stopPlayback() {
    mVideoView.stopPlayback();
  }

  @Override public final void startPlayback() {
    mVideoView.start();
  }

  @Override public final void pausePlayback() {
    mVideoView.pause();
  }

  @Override public final void suspendPlayback() {
    mVideoView.suspend();
  }

  @Override public final void resumePlayback() {
    mVideoView.resume();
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

  // ///////////////////////////////////
  // interface MediaPlayer.OnCompletionListener
  // ///////////////////////////////////

  @Override public final void setCompletionListener(PlaybackCompletionListener listener) {
    // The listener is stored, and this object rather than the listener is registered so the
    // MediaPlayer can be wrapped first; null unregisters from the view, so no completion callbacks
    // arrive at all.
    mCompletionListener = listener;
    if (listener == null) {
      mVideoView.setOnCompletionListener(null);
    } else {
      mVideoView.setOnCompletionListener(this);
    }
  }

  @Override public final void onCompletion(MediaPlayer mp) {
    if (mCompletionListener != null) {
      // Wraps the platform MediaPlayer into the IMediaPlayerUC type that the listeners take.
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
      mVideoView.setOnPreparedListener(null);
    } else {
      mVideoView.setOnPreparedListener(this);
    }
  }

  @Override public final void onPrepared(MediaPlayer mp) {
    // Unlike onCompletion and onError, this path drops a callback with a null player, so the
    // listener never receives one.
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
      mVideoView.setOnErrorListener(null);
    } else {
      mVideoView.setOnErrorListener(this);
    }
  }

  /**
   * With no listener this returns false, leaving the error unhandled as far as the view is
   * concerned; otherwise the listener's own result decides.
   */
  @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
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
   * Always false, because setInfoListener ignores its argument and never registers this object on
   * the view.
   */
  @Override public final boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override public final void setVisibility(int visibility) {
    mVideoView.setVisibility(visibility);
  }

  /**
   * This call and the buffer, lock, release and activity-pause calls below have no VideoView
   * counterpart here and are accepted without effect.
   */
  @Override public final void setVideoOccupiedListener(VideoOccupiedListener listener) {
  }

  @Override public final void setBufferSize(int mBuffer) {
  }

  @Override public final void lock() {
  }

  @Override public final void release(boolean delayed) {
  }

  @Override public final void activityPause() {
  }

  @Override public final void unLock() {
  }

  /**
   * Returns the view's context, which is the one passed to the constructor.
   */
  @Override public final Context getContext() {
    return mVideoView.getContext();
  }

  @Override public final PlayerType getPlayerType() {
    return PlayerType.SYSTEM;
  }

  /**
   * getMethod finds only public methods, so a hidden overload counts as absent; any exception
   * leaves the result null.
   */
  private static Method findSetVideoUriMethod() {
    Method m = null;
    try {
      m = VideoView.class.getMethod("setVideoURI", Uri.class, Map.class);
    } catch (Exception e) {
    }
    return m;
  }

  /**
   * The raw headers map is passed on unchanged, and only when the reflective method exists.
   */
  @Override public final void setVideoUri(Uri uri, Map headers) {
    if (sSetVideoUriMethod != null) {
      try {
        // An exception from invoke is swallowed, and the overload without headers is not tried in
        // that case.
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

  /**
   * Preloading is not supported, so this always reports false.
   */
  @Override public final boolean preload(String url, String refererUrl) {
    return false;
  }

  @Override public final void setPreloadListener(PreloadListener listener) {
  }

  /**
   * No frame capture is available, so callers always get null.
   */
  @Override public final Bitmap getCurrentFrame() {
    return null;
  }

  @Override public final void setPlayerListener(IU3PlayerListener listener) {
    // don't support
  }
}
