/*
 * Dismiss listener that removes its key from the manager's dialogs map, so a dialog's entry is
 * dropped once that dialog closes.
 */
package com.uc.browser.upgrade;

import android.content.DialogInterface;

final class UpgradeDismissCleanup implements DialogInterface.OnDismissListener {
    final UpgradeDialogManager manager;
    final String key;

    UpgradeDismissCleanup(UpgradeDialogManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        manager.dialogs.remove(key);
    }
}
