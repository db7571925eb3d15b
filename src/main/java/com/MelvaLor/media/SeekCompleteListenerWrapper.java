package com.MelvaLor.media;

import com.MelvaLor.Apollo.SmartMediaPlayer;

/**
 * Lets a player's own seek listener, as read from the player, be called with a wrapped player: it
 * is handed the player the wrapper holds.
 */
final class SeekCompleteListenerWrapper implements SeekCompleteListener {
  final Object listener;

  SeekCompleteListenerWrapper(Object listener) {
    this.listener = listener;
  }

  @Override
  public final void onSeekComplete(IMediaPlayerUC mp) {
    Object player = mp.getRealPlayer();
    if (listener instanceof SeekCompleteListener) {
      ((SeekCompleteListener) listener).onSeekComplete(mp);
    } else if (listener instanceof android.media.MediaPlayer.OnSeekCompleteListener) {
      ((android.media.MediaPlayer.OnSeekCompleteListener) listener).onSeekComplete((android.media.MediaPlayer) player);
    } else if (listener instanceof io.vov.vitamio.MediaPlayer.OnSeekCompleteListener) {
      ((io.vov.vitamio.MediaPlayer.OnSeekCompleteListener) listener).onSeekComplete((io.vov.vitamio.MediaPlayer) player);
    } else if (listener instanceof SmartMediaPlayer.OnSeekCompleteListener) {
      ((SmartMediaPlayer.OnSeekCompleteListener) listener).onSeekComplete((SmartMediaPlayer) player);
    }
  }
}
