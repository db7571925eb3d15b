/*
 * Close-button handler for the net disk dialog that dismisses it only while it is showing, so a
 * press after dismissal does nothing.
 */
package com.uc.widget.dialog;

import android.view.View;

final class NetDiskDialogCloseListener implements View.OnClickListener {
    final com.uc.widget.dialog.NetDiskDialog dialog;

    NetDiskDialogCloseListener(NetDiskDialog netDiskDialog) {
        this.dialog = netDiskDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
