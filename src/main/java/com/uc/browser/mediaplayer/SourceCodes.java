package com.uc.browser.mediaplayer;

/**
 * Where a play request came from, as the player's statistics report it.
 */
public final class SourceCodes {
    public static final int UNKNOWN = 0;
    public static final int HISTORY = 1;
    public static final int UCVIDEO = 2;

    private SourceCodes() {
    }
}
