package com.MelvaLor.media;

/**
 * Told when another video takes the player over.
 */
public interface VideoOccupiedListener {
  void onVideoOccupied();
}
