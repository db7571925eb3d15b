package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import java.util.Map;

/**
 * One playback engine behind a view, as VideoViewFactory creates it and VideoPlayerCore drives it.
 */
public interface VideoPlayer {
  void stopPlayback();

  void startPlayback();

  void pausePlayback();

  void suspendPlayback();

  void resumePlayback();

  int getDuration();

  int getCurrentPosition();

  void seekTo(int msec);

  boolean isPlaying();

  View getPlayerView();

  void setZOrderOnTop(boolean onTop);

  void setWillNotDraw(boolean willNotDraw);

  void setCompletionListener(PlaybackCompletionListener listener);

  void setPreparedListener(PreparedListener listener);

  void setErrorListener(ErrorListener listener);

  void setInfoListener(PlaybackInfoListener listener);

  void setVisibility(int visibility);

  void setVideoOccupiedListener(VideoOccupiedListener listener);

  void setBufferSize(int size);

  void lock();

  void release(boolean delayed);

  void unLock();

  Context getContext();

  PlayerType getPlayerType();

  void setVideoUri(Uri uri, Map headers);

  void setBufferingListener(BufferingListener listener);

  void activityPause();

  boolean preload(String url, String refererUrl);

  void setPreloadListener(PreloadListener listener);

  Bitmap getCurrentFrame();

  void setPlayerListener(IU3PlayerListener listener);
}
