/*
 * Dialog button filter that runs a supplied Runnable when the confirm button is pressed and
 * ignores every other button.
 */
package com.uc.browser.bookmark;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ConfirmRunnableListener implements OnDialogKeyCodeFilter {
    final Runnable onConfirm;
    final BookmarkDialogManager presenter;

    ConfirmRunnableListener(BookmarkDialogManager presenter2, Runnable runnable) {
        this.presenter = presenter2;
        this.onConfirm = runnable;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // A null Runnable makes confirm a no-op. The presenter field is stored but not read here.
        if (i == DialogLayoutBuilder.confirmButtonId && this.onConfirm != null) {
            this.onConfirm.run();
        }
        return false;
    }
}
