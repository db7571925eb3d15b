/*
 * Carries a PlayerEventHandler reference in a package-visible field, set by the constructor but
 * not final.
 */
package com.MelvaLor.media;

import com.MelvaLor.MediaPlayer.PlayerEventHandler;

public final class MediaPlayerHolder {

    private static final String TAG = VideoPlayerCore.class.getSimpleName();

    public MediaPlayerHolder(PlayerEventHandler player) {
        mediaPlayer = player;
    }


    PlayerEventHandler mediaPlayer;

}
