/*
 * Stores which button closed a dialog as the boolean extra "confirm" on the holder, then calls
 * isValid on the holder.
 */
package com.uc.browser.bookmark;

import com.uc.util.hosts.ExtrasHolder;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmResultListener implements OnDialogKeyCodeFilter {
    final ExtrasHolder dialog;
    final BookmarkDialogManager presenter;

    ConfirmResultListener(BookmarkDialogManager presenter2, ExtrasHolder extrasHolder) {
        this.presenter = presenter2;
        this.dialog = extrasHolder;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Only the confirm-button id stores true. Every other id, close included, stores false.
        if (DialogLayoutBuilder.confirmButtonId == i) {
            this.dialog.extras.putBoolean("confirm", true);
        } else {
            this.dialog.extras.putBoolean("confirm", false);
        }
        // The boolean returned by isValid is not used, and false is returned for every button.
        this.dialog.isValid();
        return false;
    }
}
