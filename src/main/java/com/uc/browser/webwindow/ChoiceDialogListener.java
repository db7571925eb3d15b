/*
 * Ties a dialog's close and confirm buttons to the controller's auto-save flag. Close turns the
 * flag on, confirm turns it off, and nothing happens when the controller is null.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ChoiceDialogListener implements OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;
    final WebViewController controller;

    ChoiceDialogListener(WebWindowDialogs webWindowDialogs, WebViewController webViewController) {
        owner = webWindowDialogs;
        controller = webViewController;
    }

    /**
     * Returns false for every button id; ids other than close and confirm leave the flag
     * unchanged.
     */
    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (AbstractDialog.closeButtonId == i && controller != null) {
            controller.setAutoSave(true);
        } else if (AbstractDialog.confirmButtonId == i && controller != null) {
            controller.setAutoSave(false);
        }
        return false;
    }
}
