package com.MelvaLor.media;

/**
 * Told when a seek has finished.
 */
public interface SeekCompleteListener {
  void onSeekComplete(IMediaPlayerUC mp);
}
