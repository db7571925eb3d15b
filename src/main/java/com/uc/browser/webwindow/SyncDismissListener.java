/*
 * When the dialog closes and the sync result is still -1, wakes the waiting side. This releases it
 * even when no option produced a result.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;

final class SyncDismissListener implements DialogInterface.OnDismissListener {
    final WebWindowDialogs owner;
    final IGenenalSyncResult result;

    SyncDismissListener(WebWindowDialogs owner, IGenenalSyncResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.result.getIntResult() == -1) {
            this.result.wakeUp();
        }

    }
}
