/*
 * Dialog button filter that dismisses the wrapped dialog and returns true.
 */
package com.uc.browser.download;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogDismissListener implements OnDialogKeyCodeFilter {
    final DownloadCreator panel;
    final DialogWrapper dialog;

    DialogDismissListener(final DownloadCreator panel, final DialogWrapper dialog) {
        super();
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        // The button id is ignored; every press closes the dialog.
        this.dialog.dismiss();
        return true;
    }
}
