/*
 * Ties the fullscreen view to its surface lifecycle. Creation stores the holder, sets state 2 and
 * attaches the player, while destruction stops playback through the proxy before dropping the
 * holder. Size changes are ignored.
 */
package com.MelvaLor.webkit;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final FullscreenVideoView video;

    VideoSurfaceCallback(FullscreenVideoView video) {
        this.video = video;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.video.surfaceHolder = holder;
        this.video.state = 2;
        this.video.attachToPlayer();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.video.onPlaybackStopped(this.video.proxy);
        this.video.surfaceHolder = null;
    }
}
