/*
 * Runs the given positive action when the closeButtonId button is pressed and the negative action
 * for any other button, then dismisses the dialog either way.
 */
package com.uc.browser.file.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmListener implements OnDialogKeyCodeFilter {
    final Runnable onPositive;
    final Runnable onNegative;

    ConfirmListener(Runnable onPositive) {
        this.onPositive = onPositive;
        // The only constructor sets no negative action, so other buttons just dismiss.
        onNegative = null;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            if (onPositive != null) {
                onPositive.run();
            }
        } else {
            if (onNegative != null) {
                onNegative.run();
            }
        }
        dialog.dismiss();
        return false;
    }
}
