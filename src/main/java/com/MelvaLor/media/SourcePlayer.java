/*
 * Package-private contract for a player fed by a VideoSource: listener setters, start, pause and
 * stop control, its player type, and a seek that also receives the IMediaPlayerUC to act on.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

import java.io.IOException;

interface SourcePlayer {
  void setPreparedListener(PreparedListener listener);

  void setCompletionListener(PlaybackCompletionListener listener);

  void setErrorListener(ErrorListener listener);

  void seekTo2(int msec, IMediaPlayerUC mediaPlayer);

  PlayerType getPlayerType();

  void setSource(VideoSource source) throws IOException;

  void startPlayback();

  void pausePlayback();

  void stopPlayback() throws IOException;
}
