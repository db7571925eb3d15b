/*
 * Defines two int constants, FIRST as 1 and SECOND as 2.
 */
package com.uc.browser.myvideo;

public final class TabModeFlags {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    private static final int[] values = {FIRST, SECOND};

    protected TabModeFlags() {
    }
}
