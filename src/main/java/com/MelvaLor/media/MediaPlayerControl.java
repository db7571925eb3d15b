package com.MelvaLor.media;

import android.graphics.Rect;
import android.view.View;

/**
 * What VideoPlayerController asks of the page player core: open a source, stop and release it,
 * capture a frame, and drive the player's own controls.
 */
interface MediaPlayerControl {
    void openUrl(String url, String referer);

    void stop();

    void release();

    void markStopped();

    void captureFrame(Rect rect, int timeout);

    View getVideoView();

    void showControls();

    void hideControls();

    void toggleControls();

    void clearControls();

    void setControlsEnabled(boolean enabled);

    void setMode(int mode);
}
