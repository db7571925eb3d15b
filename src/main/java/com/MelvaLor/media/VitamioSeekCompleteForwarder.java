/*
 * Relays the Vitamio player's seek-complete callback to its adapter's current listener, wrapped
 * through MediaPlayerWrapperFactory, and does nothing while that listener is null.
 */
package com.MelvaLor.media;

import io.vov.vitamio.MediaPlayer;

final class VitamioSeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener {
    final VitamioMediaPlayerAdapter owner;

    VitamioSeekCompleteForwarder(VitamioMediaPlayerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (this.owner.seekCompleteListener != null) {
            this.owner.seekCompleteListener.onSeekComplete(MediaPlayerWrapperFactory.wrapSystem(mp));
        }
    }
}
