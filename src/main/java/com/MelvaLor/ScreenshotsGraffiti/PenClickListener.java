/*
 * Pen button handler: calls the toolbar callback's reset, then marks the pen selected and the
 * eraser unselected.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.view.View;

final class PenClickListener implements View.OnClickListener {
    final PrettifyToolbar toolbar;

    PenClickListener(PrettifyToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View v) {
        if (null != toolbar.listener) {
            // reset reads penButton's selected state before it is set below, so only a second pen
            // click toggles the pen panel.
            toolbar.listener.reset();
        }
        toolbar.penButton.setSelected(true);
        toolbar.eraserButton.setSelected(false);
    }
}
