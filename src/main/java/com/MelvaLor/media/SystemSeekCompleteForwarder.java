/*
 * Relays the platform player's seek-complete callback to its adapter's current listener, wrapped
 * through MediaPlayerWrapperFactory, and does nothing while that listener is null.
 */
package com.MelvaLor.media;

import android.media.MediaPlayer;

final class SystemSeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener {
    final SystemMediaPlayerAdapter owner;

    SystemSeekCompleteForwarder(SystemMediaPlayerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (this.owner.seekCompleteListener != null) {
            this.owner.seekCompleteListener.onSeekComplete(MediaPlayerWrapperFactory.wrapPlatform(mp));
        }
    }
}
