/*
 * Passes a directory chooser's window dismissal to its result callback, using the chooser itself
 * as the result, so a callback such as BookmarkDialogManager.onResult can match it by identity.
 * With no callback set, the dismissal is ignored.
 */
package com.uc.browser.bookmark;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DirectoryChooserDialog dialog;

    DialogDismissListener(DirectoryChooserDialog dirChooserView) {
        this.dialog = dirChooserView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onResult(this.dialog);
        }
    }
}
