/*
 * Page listener that, after the base handling of each loading-state change, scrolls the owning
 * upgrade window back to the top.
 */
package com.uc.browser.upgrade;

import com.uc.browser.webwindow.PageListener;

final class UpgradeWebViewClient extends PageListener {
    final UpgradeDialog owner;

    UpgradeWebViewClient(UpgradeDialog upgradeDialog) {
        this.owner = upgradeDialog;
    }

    @Override
    public final void onLoadingStateChanged(boolean z, String str) {
        super.onLoadingStateChanged(z, str);
        this.owner.scrollTo(0, 0);
    }
}
