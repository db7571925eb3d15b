/*
 * Callbacks that report whether a video source became ready or failed, with a message.
 */
package com.MelvaLor.media;

public interface SourceListener {
  public void onSourceReady(VideoSource source);

  public void onSourceError(VideoSource source, String message);
}
