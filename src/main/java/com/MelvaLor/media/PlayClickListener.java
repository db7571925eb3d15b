/*
 * Toggles playback from the play button. When the control's boolean query 1006 returns true it
 * sends void command 1002, and otherwise it sends 1001.
 */
package com.MelvaLor.media;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final MediaControllerView controller;

    PlayClickListener(MediaControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View arg0) {
        // A missing holder or control sends the click to the else branch, whose own null check
        // then makes it a no-op.
        if (controller.controllerHolder != null && controller.controllerHolder.playerControl != null
                && controller.controllerHolder.playerControl.invokeBooleanMethod(1006, null)) {
            if (controller.controllerHolder.playerControl != null) {
                controller.controllerHolder.playerControl.invokeVoidMethod(1002, null);
            }

        } else {
            if (controller.controllerHolder != null && controller.controllerHolder.playerControl != null) {
                controller.controllerHolder.playerControl.invokeVoidMethod(1001, null);
            }
        }
    }
}
