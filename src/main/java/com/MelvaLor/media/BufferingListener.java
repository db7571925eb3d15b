package com.MelvaLor.media;

/**
 * Told of the buffered share of the source, in percent.
 */
public interface BufferingListener {
  void onBufferingUpdate(int percent);
}
