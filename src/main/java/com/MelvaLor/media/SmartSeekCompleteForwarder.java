/*
 * Relays the smart player's seek-complete callback to the listener currently stored on its
 * adapter, wrapping the player through MediaPlayerWrapperFactory. Nothing happens while that
 * listener is null.
 */
package com.MelvaLor.media;

import com.MelvaLor.Apollo.SmartMediaPlayer;
import com.MelvaLor.Apollo.SmartMediaPlayer.OnSeekCompleteListener;

final class SmartSeekCompleteForwarder implements SmartMediaPlayer.OnSeekCompleteListener {
    final SmartMediaPlayerAdapter owner;

    SmartSeekCompleteForwarder(SmartMediaPlayerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onSeekComplete(SmartMediaPlayer mp) {
        if (this.owner.seekCompleteListener != null) {
            this.owner.seekCompleteListener.onSeekComplete(MediaPlayerWrapperFactory.wrapSmart(mp));
        }
    }
}
