package com.MelvaLor.media;

/**
 * Told when the source is ready to play.
 */
public interface PreparedListener {
  void onPrepared(IMediaPlayerUC mp);
}
