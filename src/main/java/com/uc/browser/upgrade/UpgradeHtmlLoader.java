/*
 * Runnable that loads the stored HTML string into the owner's web view as UTF-8 text/html,
 * skipping the load once the web view has been released to null.
 */
package com.uc.browser.upgrade;

final class UpgradeHtmlLoader implements Runnable {
    final String html;
    final UpgradeDialog owner;

    UpgradeHtmlLoader(UpgradeDialog upgradeDialog, String str) {
        this.owner = upgradeDialog;
        this.html = str;
    }

    @Override
    public final void run() {
        if (this.owner.webView != null) {
            this.owner.webView.putPageInfo("", this.html, "text/html", "utf-8", "");
        }
    }
}
