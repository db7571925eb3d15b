package com.MelvaLor.media;

/**
 * Told when a preload has finished.
 */
public interface PreloadListener {
  void onPreloadFinish();
}
