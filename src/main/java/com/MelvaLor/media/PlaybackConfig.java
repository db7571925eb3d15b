/*
 * Contract for a playback configuration: an enable flag, size-based buffer bounds and step,
 * lifecycle calls and four timeouts.
 */
package com.MelvaLor.media;

interface PlaybackConfig {
  boolean isEnabled();

  int getMinBuffer(int size);

  int getMaxBuffer(int size);

  int getStepSize(int size);

  void resume();

  void reset();

  void pause();

  void init();

  void release();

  int getDefaultTimeout();

  int getLongTimeout();

  int getShortTimeout();

  int getMaxTimeout();
}
