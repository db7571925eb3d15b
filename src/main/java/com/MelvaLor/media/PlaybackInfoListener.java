package com.MelvaLor.media;

/**
 * Told of the player's info events (buffering, rendering start ...).
 */
public interface PlaybackInfoListener {
  boolean onInfo(IMediaPlayerUC mp, int what, int extra);
}
