/*
 * Wraps each of three player kinds, the Vitamio player, Android's platform MediaPlayer and
 * SmartMediaPlayer, in its own adapter behind IMediaPlayerUC.
 */
package com.MelvaLor.media;

import com.MelvaLor.Apollo.SmartMediaPlayer;

import io.vov.vitamio.MediaPlayer;

public final class MediaPlayerWrapperFactory {

    public static IMediaPlayerUC wrapSystem(MediaPlayer mp) {
        return new VitamioMediaPlayerAdapter(mp);
    }

    public static IMediaPlayerUC wrapPlatform(android.media.MediaPlayer mp) {
        return new SystemMediaPlayerAdapter(mp);
    }

    public static IMediaPlayerUC wrapSmart(SmartMediaPlayer mp) {
        return new SmartMediaPlayerAdapter(mp);
    }
}
