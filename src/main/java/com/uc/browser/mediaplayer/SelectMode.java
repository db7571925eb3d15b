package com.uc.browser.mediaplayer;

/**
 * Integer constants for the selector's modes.
 */
public final class SelectMode {
    /**
     * The selector's mode is compared against these two values; the adapter and the click listener
     * act differently for each.
     */
    public static final int DOWNLOAD_MODE = 1;
    public static final int SELECT_MODE = 2;
    private static final int[] MODES;

    static {
        MODES = (new int[] {
            DOWNLOAD_MODE, SELECT_MODE
        });
    }

    protected SelectMode() {
    }
}
