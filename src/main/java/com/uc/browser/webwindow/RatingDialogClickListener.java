/*
 * Routes a rating-dialog button click to the dialog's listener by view id, then dismisses the
 * dialog window.
 */
package com.uc.browser.webwindow;

import android.view.View;

final class RatingDialogClickListener implements android.view.View.OnClickListener {
    final RatingDialog dialog;

    RatingDialogClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        if (v != null) {
            if (dialog.listener != null) {
                dialog.listener.onButtonCheck(this.dialog.window, v.getId());
            }
            // Dismissal happens whether or not a listener is set and regardless of what
            // onButtonCheck returns; a null view does nothing at all.
            this.dialog.window.dismiss();
        }
    }
}
