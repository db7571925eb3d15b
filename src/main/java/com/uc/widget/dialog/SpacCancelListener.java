/*
 * Adapter that turns a DialogInterface cancel event into DialogCallback.onCancel, and does nothing
 * when the callback is null.
 */
package com.uc.widget.dialog;

import android.content.DialogInterface;

final class SpacCancelListener implements DialogInterface.OnCancelListener {

    final SpacConfirmDialog dialog;
    final DialogCallback callback;

    SpacCancelListener(SpacConfirmDialog dialog, final DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (null != callback) {
            callback.onCancel();
        }
    }
}
