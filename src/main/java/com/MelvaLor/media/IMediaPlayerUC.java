package com.MelvaLor.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * One view of the three player kinds (platform, Vitamio, Apollo), as MediaPlayerWrapperFactory
 * wraps them for the listeners.
 */
public interface IMediaPlayerUC {
  void setWakeMode(Context context, int mode);

  void setScreenOnWhilePlaying(boolean screenOn);

  void setDisplay(SurfaceHolder sh);

  void setSurface(Surface surface);

  void release();

  void reset();

  void setVolume(float volume);

  void setPlaybackSpeed(float speed);

  int getDuration();

  int getVideoWidth();

  int getVideoHeight();

  void setOnSeekCompleteListener(SeekCompleteListener listener);

  void seekTo(int msec);

  /** The wrapped player itself. */
  Object getRealPlayer();

  SeekCompleteListener getOnSeekCompleteListener();
}
