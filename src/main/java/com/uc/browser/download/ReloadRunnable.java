/*
 * Retries DownloadAddonBar.registerListeners 20 ms after AddonManager was found absent.
 */
package com.uc.browser.download;

final class ReloadRunnable implements Runnable {
    final DownloadAddonBar downloadAddonBar;
    
    ReloadRunnable(final DownloadAddonBar owner) {
        this.downloadAddonBar = owner;
    }
    
    @Override public final void run() {
        downloadAddonBar.registerListeners();
    }
}
