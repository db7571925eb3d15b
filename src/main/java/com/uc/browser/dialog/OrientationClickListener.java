/*
 * Maps a clicked button id from the orientation dialog to a value and reports it: the first radio
 * id gives -1, the second 0 and the third 1. The confirm id only dismisses. Any other id also
 * dismisses and reports -1.
 */
package com.uc.browser.dialog;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class OrientationClickListener implements OnDialogKeyCodeFilter {
    final OrientationCallback listener;
    final OrientationDialogBuilder builder;

    public OrientationClickListener(OrientationDialogBuilder dialogBuilder, OrientationCallback callback) {
        builder = dialogBuilder;
        listener = callback;
    }

    /**
     * Always returns true. After the dismiss, the listener hears the same value twice: first
     * through onOrientationSelected, then through onOrientationChanged.
     */
    public final boolean onButtonCheck(AbstractDialog dialog, int id) {
        int result = -1;
        if (id != builder.firstButtonId) {
            if (id == builder.secondButtonId) {
                result = 0;
            } else if (id == builder.thirdButtonId) {
                result = 1;
            } else if (id == AbstractDialog.confirmButtonId) {
                dialog.dismiss();
                return true;
            }
        }
        dialog.dismiss();
        listener.onOrientationSelected(result);
        listener.onOrientationChanged(result);
        return true;
    }
}
