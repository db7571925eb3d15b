/*
 * Relays every addon engine state change to the owning bar's main-looper handler as a
 * RefreshRunnable; the state value itself is ignored.
 */
package com.uc.browser.download;

import com.uc.addon.engine.StateCallback;

final class AddonEventListener implements StateCallback {
    final DownloadAddonBar downloadAddonBar;
    
    AddonEventListener(final DownloadAddonBar downloadAddonBar) {
        this.downloadAddonBar = downloadAddonBar;
    }
    
    @Override public final void onState(int arg1) {
        downloadAddonBar.handler.post(new RefreshRunnable(this));
    }
}
