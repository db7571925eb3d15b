package com.MelvaLor.media;

/**
 * Told when playback reaches the end.
 */
public interface PlaybackCompletionListener {
  void onCompletion(IMediaPlayerUC mp);
}
