/*
 * Keeps the fullscreen view's cached video width and height current, reading them from the player
 * rather than from the callback arguments.
 */
package com.MelvaLor.webkit;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final FullscreenVideoView video;

    VideoSizeListener(FullscreenVideoView video) {
        this.video = video;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        this.video.videoWidth = mp.getVideoWidth();
        this.video.videoHeight = mp.getVideoHeight();
    }
}
