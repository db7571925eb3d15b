/*
 * Stores each buffering percentage reported by the MediaPlayer into the fullscreen view's
 * savedPosition, overwriting the previous value.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final FullscreenVideoView video;

    BufferingListener(FullscreenVideoView video) {
        this.video = video;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int savedPosition) {
        this.video.savedPosition = savedPosition;
    }
}
