/*
 * Supplies a default for every PlaybackConfig method, so subclasses override only what they need.
 * Lifecycle calls do nothing, the three buffer getters return their argument unchanged, the four
 * timeouts are fixed constants and isEnabled reports false.
 */
package com.MelvaLor.media;

public abstract class BasePlaybackConfig implements PlaybackConfig {
  @Override public void init() {
  }

  @Override public void release() {
  }

  @Override public void reset() {
  }

  @Override public void pause() {
  }

  /**
   * This is an identity mapping: for example, getMinBuffer(4096) returns 4096, as do the max and
   * step getters.
   */
  @Override public int getMinBuffer(int fromSize) {
    return fromSize;
  }

  @Override public int getMaxBuffer(int fromSize) {
    return fromSize;
  }

  @Override public int getStepSize(int fromSize) {
    return fromSize;
  }

  @Override public void resume() {
  }

  // //////////////////////
  // common
  @Override public int getDefaultTimeout() {
    return 300;
  }

  @Override public int getLongTimeout() {
    return 900;
  }

  @Override public int getShortTimeout() {
    return 200;
  }

  @Override public int getMaxTimeout() {
    return 10000;
  }

  @Override public boolean isEnabled() {
    return false;
  }
}
