package com.MelvaLor.media;

/**
 * Told of the player's info events (buffering, rendering start ...).
 */
public interface InfoListener2 {
  boolean onInfo(IMediaPlayerUC mp, int what, int extra);
}
