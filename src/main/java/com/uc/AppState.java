package com.uc;

/** How far the browser core has come in start-up. */
public final class AppState {
    /** True once the browser core is loaded and ready for settings and pages. */
    public static boolean coreReady;
    /** True once the start-up work put off until after the first window has run. */
    public static boolean deferredInitDone;

    private AppState() {
    }
}
