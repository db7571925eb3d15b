/*
 * Adapts Vitamio's VideoView, hosted inside a VitamioContainerView, to the VideoPlayer interface.
 * For each event it stores the caller's listener, registers itself on the view and forwards with
 * the Vitamio MediaPlayer wrapped by wrapSystem. When no proxy is enabled at construction, it
 * switches the buffer between 524288 and 1048576. The small size is set on each new URI and seek,
 * and the large one on the first info code 702 while an info listener is set. It times loading
 * from setVideoUri to the first 702 after preparation. It also queues message 100 to the
 * VideoInfoLogger worker on each URI and 101 on release.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.OnVideoOccupiedListener;
import io.vov.vitamio.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class VitamioPlayer implements VideoPlayer, MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreloadListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
    OnVideoOccupiedListener {
  /**
   * Shared by all instances and created by the first constructor call; setVideoUri and release
   * rely on its worker handler existing.
   */
  private static VideoInfoLogger sLogger = null;

  VideoView videoView;
  VitamioContainerView containerView;
  PlaybackInfoListener infoListener;
  PlaybackCompletionListener completionListener;
  PreparedListener preparedListener;
  ErrorListener errorListener;
  PreloadListener preloadListener;
  VideoOccupiedListener videoOccupiedListener;
  SeekCompleteListener seekCompleteListener;

  BufferingListener bufferingListener;

  /**
   * Set in onPrepared, cleared by stopPlayback and release, and read by getCurrentFrame.
   */
  private MediaPlayer mMediaPlayer = null;
  /**
   * The last buffering percent forwarded, starting at 0, used to drop repeats.
   */
  private int mBufferPercent = 0;
  /**
   * True from a prepared callback (with a prepared listener set) until the next code 702 records
   * the load time, so only the first 702 after preparing is timed.
   */
  private boolean mHardwareModePrepared = false;
  /**
   * Wall-clock time of the last setVideoUri; mLoadTime is measured from it.
   */
  private long mStartTime = 0;
  private long mLoadTime = 0;
  /**
   * The buffer size this class last chose, either 524288 or 1048576; the public setBufferSize does
   * not update it.
   */
  private int mBufferSize = 0;
  /**
   * Evaluated once per instance at construction; a proxy enabled later does not change it.
   */
  private final boolean mHardwareSupport = !ProxyGate.isProxyEnabled();

  public VitamioPlayer(Context context) {
    if (sLogger == null) {
      sLogger = new VideoInfoLogger(context);
    }

    // getPlayerView returns the container, with the video view centered and filling it.
    containerView = new VitamioContainerView(this, context);
    videoView = new VideoView(context);
    containerView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    videoView.setVideoChroma(0);
    // Only recorded here; the view first receives a buffer size in setVideoUri.
    mBufferSize = 524288;
  }

  @Override public final void stopPlayback() {
    // Cleared first so that getCurrentFrame returns null once playback stops.
    mMediaPlayer = null;
    videoView.stopPlayback();
  }

  @Override public final void startPlayback() {
    videoView.start();
  }

  @Override public final void pausePlayback() {
    videoView.pause();
  }

  @Override public final void suspendPlayback() {
    videoView.suspend();
  }

  @Override public final void resumePlayback() {
    videoView.resume();
  }

  @Override public final int getDuration() {
    // Vitamio returns a long, and the cast narrows it to the interface's int.
    return (int) videoView.getDuration();
  }

  @Override public final int getCurrentPosition() {
    return (int) videoView.getCurrentPosition();
  }

  @Override public final void seekTo(int msec) {

    // Without hardware support the size never switches, so there is nothing to shrink.
    if (mHardwareSupport) {
      // Temporary use small buffering while seeking
      if (mBufferSize != 524288) {
        setMediaPlayerBufferSize(524288);
      }
    }

    videoView.seekTo(msec);

  }

  @Override public final boolean isPlaying() {
    return videoView.isPlaying();
  }

  @Override public final View getPlayerView() {
    return containerView;
  }

  @Override public final void setZOrderOnTop(boolean onTop) {
    videoView.setZOrderOnTop(onTop);
  }

  @Override public final void setWillNotDraw(boolean willNotDraw) {
    videoView.setWillNotDraw(willNotDraw);
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnCompletionListener
  // ///////////////////////////////////

  @Override public final void setCompletionListener(PlaybackCompletionListener listener) {
    // Every listener setter follows one pattern: keep the listener and register this object on the
    // view, or clear the view's registration on null.
    completionListener = listener;
    if (listener == null) {
      videoView.setOnCompletionListener(null);
    } else {
      videoView.setOnCompletionListener(this);
    }
  }

  @Override public final void onCompletion(MediaPlayer mp) {
    if (completionListener != null) {
      // wrapSystem wraps the Vitamio player into the shared listener type.
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapSystem(mp);
      completionListener.onCompletion(mpuc);
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnPreparedListener
  // ///////////////////////////////////

  @Override public final void setPreparedListener(PreparedListener listener) {
    preparedListener = listener;
    if (listener == null) {
      videoView.setOnPreparedListener(null);
    } else {
      videoView.setOnPreparedListener(this);
    }
  }

  @Override public final void onPrepared(MediaPlayer mp) {
    // Stored even without a prepared listener, so frame capture works regardless.
    mMediaPlayer = mp;
    if (preparedListener != null) {
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapSystem(mp);
      preparedListener.onPrepared(mpuc);

      // Set only when a prepared listener exists, so the load time is recorded only then.
      mHardwareModePrepared = true;
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnErrorListener
  // ///////////////////////////////////

  @Override public final void setErrorListener(ErrorListener listener) {
    errorListener = listener;
    if (listener == null) {
      videoView.setOnErrorListener(null);
    } else {
      videoView.setOnErrorListener(this);
    }
  }

  @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
    if (errorListener == null) {
      return false;
    } else {
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapSystem(mp);
      return errorListener.onError(mpuc, what, extra);
    }
  }

  // ///////////////////////////////////
  // interface MediaPlayer.OnInfoListener
  // ///////////////////////////////////

  @Override public final void setInfoListener(PlaybackInfoListener listener) {
    infoListener = listener;
    if (listener == null) {
      videoView.setOnInfoListener(null);
    } else {
      videoView.setOnInfoListener(this);
    }
  }

  @Override public final boolean onInfo(MediaPlayer mp, int what, int extra) {
    boolean result = false;

    // Buffer switching and load timing sit inside this check, so they happen only while an info
    // listener is registered.
    if (infoListener != null) {
      if (what == 702) {
        if (videoView != null) {
          if (mHardwareSupport) {
            // Switch to the larger buffer size
            if (mBufferSize == 524288) {
              setMediaPlayerBufferSize(1048576);
            }
          }

          if (mHardwareModePrepared) {
            // Example: setVideoUri at 10000 and the first 702 at 12500 give an mLoadTime of 2500;
            // clearing the flag stops later 702s from overwriting it.
            mLoadTime = System.currentTimeMillis() - mStartTime;
            new StringBuilder("mLoadTime ").append(mLoadTime);
            mHardwareModePrepared = false;
          }
        }
      }
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapSystem(mp);
      // The listener's answer becomes the return value; without a listener the result stays false.
      result = infoListener.onInfo(mpuc, what, extra);
    }

    return result;
  }

  @Override public final void setVisibility(int visibility) {
    containerView.setVisibility(visibility);
    // Sets both the container and the inner video view to the same visibility.
    videoView.setVisibility(visibility);
  }

  @Override public final void setVideoOccupiedListener(VideoOccupiedListener listener) {
    videoOccupiedListener = listener;
    if (videoOccupiedListener == null) {
      videoView.setOnVideoOccupiedListener(null);
    } else {
      videoView.setOnVideoOccupiedListener(this);
    }
  }

  @Override public final void onVideoOccupied() {
    if (videoOccupiedListener != null) {
      videoOccupiedListener.onVideoOccupied();
    }
  }

  @Override public final void setBufferSize(int mBuffer) {
    // Passes the size straight to the view without updating mBufferSize or checking hardware
    // support, so seekTo and onInfo still compare against the old recorded value.
    videoView.setBufferSize(mBuffer);
  }

  @Override public final void lock() {
    videoView.lock();
  }

  @Override public final void release(boolean delayed) {
    // Cleared first so that getCurrentFrame returns null after release.
    mMediaPlayer = null;
    videoView.release(delayed);

    // Send 101 to delete the video info file.
    Message msg = VideoInfoLogger.getWorkerHandler().obtainMessage(101);
    // Runs after any message 100 queued earlier on the same handler, so the delete follows that
    // write.
    VideoInfoLogger.getWorkerHandler().sendMessage(msg);
  }

  @Override public final void unLock() {
    videoView.unLock();
  }

  @Override public final Context getContext() {
    return videoView.getContext();
  }

  @Override public final PlayerType getPlayerType() {
    return PlayerType.VITAMIO;
  }

  @Override public final void setVideoUri(Uri uri, Map headers) {
    // Headers are handed to the view before the URI is set at the end of this method.
    videoView.setVideoHeaders(headers);

    // Every new URI starts at the small size, even if the previous video had reached 1048576.
    mBufferSize = 524288;
    if (mHardwareSupport) {
      videoView.setBufferSize(mBufferSize);
    }

    // Taken before setVideoURI, so mLoadTime includes opening the source.
    mStartTime = System.currentTimeMillis();

    Message msg = VideoInfoLogger.getWorkerHandler().obtainMessage(100);
    // The start time is formatted in the default locale and time zone at the moment of this call.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // These keys must match the ones the worker handler reads: url, startTime and soInfo.
    msg.getData().putString("url", uri.toString());
    msg.getData().putString("startTime", format.format(new Date()));
    msg.getData().putString("soInfo", "VITAMIO|" + Vitamio.getVersion());
    // The file is written on the worker thread, so this call does not wait for disk I/O.
    VideoInfoLogger.getWorkerHandler().sendMessage(msg);

    videoView.setVideoURI(uri);
  }

  @Override public final void setBufferingListener(BufferingListener listener) {
    bufferingListener = listener;
    if (listener == null) {
      videoView.setOnBufferingUpdateListener(null);
    } else {
      videoView.setOnBufferingUpdateListener(this);
    }
  }

  @Override public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    if (bufferingListener != null) {
      // Negative values and repeats of the last forwarded percent are dropped: 40, 40, 45 forwards
      // 40 and 45, and an initial 0 is never forwarded.
      if (percent >= 0 && mBufferPercent != percent) {
        mBufferPercent = percent;
        MediaPlayerWrapperFactory.wrapSystem(mp);
        bufferingListener.onBufferingUpdate(percent);
      }
    }
  }

  @Override public final void activityPause() {
    videoView.activityPause();
  }

  @Override public final boolean preload(String url, String refererUrl) {
    return videoView.preload(url, refererUrl);
  }

  @Override public final void setPreloadListener(PreloadListener listener) {
    preloadListener = listener;

    if (listener == null) {
      videoView.setOnPreloadListener(null);
    } else {
      videoView.setOnPreloadListener(this);
    }
  }

  @Override public final void onPreloadFinish(MediaPlayer mp) {
    if (preloadListener != null) {
      MediaPlayerWrapperFactory.wrapSystem(mp);
      preloadListener.onPreloadFinish();
    }
  }

  @Override public final Bitmap getCurrentFrame() {
    // Null before preparation or after stop or release, and any exception from the capture also
    // yields null.
    if (mMediaPlayer != null) {
      try {
        return mMediaPlayer.getCurrentFrame();
      } catch (Exception e) {
      }
    }
    return null;
  }

  @Override public final void onSeekComplete(MediaPlayer mp) {
    if (seekCompleteListener != null) {
      IMediaPlayerUC mpuc = MediaPlayerWrapperFactory.wrapSystem(mp);
      seekCompleteListener.onSeekComplete(mpuc);
    }
  }

  /**
   * Records the size even without hardware support, but passes it to the view's player only when
   * hardware support is on.
   */
  private void setMediaPlayerBufferSize(int bufferSize) {
    mBufferSize = bufferSize;
    if (mHardwareSupport) {
      videoView.setMediaPlayerBufferSize(bufferSize);
    }
  }

  @Override public final void setPlayerListener(IU3PlayerListener listener) {
    // donot support
  }
}
