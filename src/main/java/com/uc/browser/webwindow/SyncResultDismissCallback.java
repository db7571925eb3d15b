/*
 * Button listener of the sync dialog. Button id 9508093 resets the result to -1, which lets the
 * dismiss listener wake the waiting side when the dialog closes. Other buttons do nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class SyncResultDismissCallback implements OnDialogButtonListener {
    final WebWindowDialogs owner;
    final IGenenalSyncResult result;

    SyncResultDismissCallback(WebWindowDialogs owner, IGenenalSyncResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9508093) {
            this.result.setIntResult(-1);
        }

    }
}
