/*
 * Clears the controller's clearDialogShowing flag when the clear-history dialog reports one of
 * three button ids, so the menu item can open the dialog again.
 */
package com.uc.widget.titlebar;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ClearHistoryDismissListener implements OnDialogButtonListener {
    final SearchContextMenuListener owner;

    ClearHistoryDismissListener(SearchContextMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClick(AbstractDialog dlg, int buttonId) {
        switch (buttonId) {
        case 9507093:
        case 9507094:
        case 9508093:
            // Without this reset SearchContextMenuListener would never open the dialog a second
            // time.
            owner.owner.clearDialogShowing = false;
            break;
        default:
            break;
        }
    }
}
