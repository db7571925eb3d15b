/*
 * Toggles fullscreen from a button click by sending the player control one of two void commands,
 * chosen by the view's fullscreen flag.
 */
package com.MelvaLor.media;

import android.view.View;

final class FullscreenClickListener implements View.OnClickListener {
    final MediaControllerView controller;

    FullscreenClickListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View arg0) {
        if (controller.controllerHolder == null) {
            return;
        }
        // The flag is not flipped here; it changes only when the view later receives
        // FULLSCREEN_ENTERED or FULLSCREEN_EXITED.
        if (controller.fullscreen) {
            if (controller.controllerHolder.playerControl != null) {
                controller.controllerHolder.playerControl.invokeVoidMethod(1012, null);
            }
        } else {
            if (controller.controllerHolder.playerControl != null) {
                controller.controllerHolder.playerControl.invokeVoidMethod(1011, null);
            }
        }
    }
}
