package com.uc.browser;

import com.uc.AppFlags;

/** Writes a line into the web core's extra log, once the core is loaded. */
public final class BrowserLogger {
    private static final BrowserLogger instance = new BrowserLogger();

    public static BrowserLogger getInstance() {
        return instance;
    }

    public final void extraLog(String message) {
        // getWebKit returns null until the core is loaded.
        if (AppFlags.coreLoaded && message != null) {
            WebKitProvider.getWebKit().extraLog(message);
        }
    }
}
