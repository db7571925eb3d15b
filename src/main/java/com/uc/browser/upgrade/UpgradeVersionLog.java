/*
 * Builds a bracketed message around the given name, picking one of two fixed texts by the boolean.
 */
package com.uc.browser.upgrade;

public final class UpgradeVersionLog {
    public static void logVersionStatus(String str, boolean z) {
        if (z) {
            new StringBuilder("[").append(str).append("]有新版本.");
            return;
        }
        new StringBuilder("[").append(str).append("]没有新版本.");
    }
}
