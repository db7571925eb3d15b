package com.MelvaLor.media;

/**
 * Told of a playback error; true when it was handled.
 */
public interface ErrorListener {
  boolean onError(IMediaPlayerUC mp, int what, int extra);
}
