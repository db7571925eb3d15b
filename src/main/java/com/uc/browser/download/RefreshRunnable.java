/*
 * Posted on the bar's main-looper handler; it asks the bar's callback, when set, to reset the
 * addon bar.
 */
package com.uc.browser.download;

final class RefreshRunnable implements Runnable {
    final AddonEventListener addonEventListener;
    
    RefreshRunnable(final AddonEventListener addonEventListener) {
        this.addonEventListener = addonEventListener;
    }
    
    @Override public final void run() {
        if (addonEventListener.downloadAddonBar.callback != null) {
            addonEventListener.downloadAddonBar.callback.resetAddonBar();
        }
    }
}
