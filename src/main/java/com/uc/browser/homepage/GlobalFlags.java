package com.uc.browser.homepage;

/**
 * Flags of the home page that hold for the whole run.
 */
public final class GlobalFlags {
    /** Set once the home page's web view has been set up for the first time. */
    public static boolean webViewInitialized;

    private GlobalFlags() {
    }
}
