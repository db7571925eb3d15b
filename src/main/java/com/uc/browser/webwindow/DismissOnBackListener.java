/*
 * Closes a dialog when the back key reaches its key listener and records the custom stats key
 * lyn_9; every other key is ignored.
 */
package com.uc.browser.webwindow;

import android.view.KeyEvent;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyListener;

final class DismissOnBackListener implements OnDialogKeyListener {
    final WebWindowDialogs owner;

    DismissOnBackListener(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final void onKey(AbstractDialog dialog, KeyEvent keyEvent) {
        // Key code 4 is the back key.
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            // The event's action is not checked, so each back-key event delivered here dismisses
            // and counts.
            dialog.dismiss();
            StatsModel.addCustomStats("lyn_9");
        }
    }
}
