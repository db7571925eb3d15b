/*
 * Dismiss listener that calls releaseWebView on its UpgradeWebDialog, which hides and drops the
 * dialog's web view when the window is dismissed.
 */
package com.uc.browser.upgrade;

import android.content.DialogInterface;

final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeWebDialog owner;

    UpgradeDismissListener(UpgradeWebDialog target) {
        this.owner = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.releaseWebView();
    }
}
