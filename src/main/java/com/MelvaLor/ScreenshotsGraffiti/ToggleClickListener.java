/*
 * Turns a click into an enablePen call on the PrettifyToolbar's listener when one is set, then
 * sets the selected state of the toolbar's eraserButton and penButton.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final PrettifyToolbar panel;

    ToggleClickListener(PrettifyToolbar panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.listener != null) {
            this.panel.listener.enablePen();
        }

        this.panel.eraserButton.setSelected(true);
        this.panel.penButton.setSelected(false);
    }
}
