/*
 * Turns a click into an enableEraser call on the listener of the PrettifyToolbar it was built
 * with; with no listener set, the click does nothing.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final PrettifyToolbar panel;

    ActionClickListener(PrettifyToolbar panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.listener != null) {
            this.panel.listener.enableEraser();
        }

    }
}
