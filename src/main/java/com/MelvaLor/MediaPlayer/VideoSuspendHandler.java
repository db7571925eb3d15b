package com.MelvaLor.MediaPlayer;

import android.view.View;

import com.MelvaLor.webkit.Suspendable;

/**
 * Registered while a video surface is attached: when the web view is suspended the surface's
 * player is suspended with it.
 */
final class VideoSuspendHandler implements Suspendable {
    final VideoSurfaceController owner;

    VideoSuspendHandler(VideoSurfaceController controller) {
        this.owner = controller;
    }

    @Override
    public final View getView() {
        return owner.layout;
    }

    @Override
    public final void setSuspended(boolean suspended) {
        owner.webViewVisible = !suspended;
        if (suspended) {
            onSuspend();
        }
    }

    @Override
    public final void onSuspend() {
        if (owner.player != null) {
            owner.player.suspend();
        }
    }
}
