package com.uc.browser;

import com.uc.AppFlags;
import com.uc.AppState;

/** Runs once the web core has started (U3WebViewWrapper.initWebKit): the core may be called now. */
final class WebInitCallback implements Runnable {
    final BrowserController controller;

    WebInitCallback(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppFlags.coreLoaded = true;
        AppFlags.webCoreLoaded = true;
        AppState.coreReady = true;
    }
}
