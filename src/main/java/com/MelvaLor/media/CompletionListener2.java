package com.MelvaLor.media;

/**
 * Told when playback reaches the end.
 */
public interface CompletionListener2 {
  void onCompletion(IMediaPlayerUC mp);
}
