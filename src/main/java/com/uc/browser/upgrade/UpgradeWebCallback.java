/*
 * Page listener that marks its UpgradeWebDialog as loaded on any loading-state change, whether
 * loading starts or stops. If show was requested before that, it shows the dialog then.
 * onPageFinished only defers to the superclass.
 */
package com.uc.browser.upgrade;

import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;

public final class UpgradeWebCallback extends PageListener {
    final UpgradeWebDialog owner;

    public UpgradeWebCallback(UpgradeWebDialog target) {
        this.owner = target;
    }

    @Override
    public final void onLoadingStateChanged(boolean loading, String url) {
        super.onLoadingStateChanged(loading, url);
        owner.pageLoaded = true;
        if (owner.pendingShow) {
            owner.show();
        }
    }

    @Override
    public final void onPageFinished(WebViewController webView, String url) {
        super.onPageFinished(webView, url);
    }
}
