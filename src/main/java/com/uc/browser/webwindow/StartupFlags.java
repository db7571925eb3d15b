package com.uc.browser.webwindow;

/**
 * The third-party url stat (cc_6) of a start: it is counted once, for the first page other than
 * the home page that a start from another app's url intent (AppFlags.loadUrlFromIntent) loads.
 */
final class StartupFlags {
    /** Set once the stat is counted, so later pages don't count it again. */
    static boolean coldStartReported;
    /** Set to pass over the next page without counting it. */
    static boolean skipReport;

    private StartupFlags() {
    }
}
