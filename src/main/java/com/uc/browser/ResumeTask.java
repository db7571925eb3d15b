/*
 * Runnable that resumes the web core, but only once the web core has been loaded.
 */
package com.uc.browser;

import com.uc.AppFlags;

final class ResumeTask implements Runnable {
    final BrowserController controller;

    ResumeTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        if (AppFlags.webCoreLoaded) {
            WebKitProvider.getWebKit().onResume();
        }
    }
}
