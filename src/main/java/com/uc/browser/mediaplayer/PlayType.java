package com.uc.browser.mediaplayer;

/**
 * How a VideoPlayInfo is to be played: from the network (0, the default) or from a file the
 * video cache holds.
 */
public final class PlayType {
    public static final int NETWORK = 0;
    public static final int LOCAL = 1;

    private PlayType() {
    }
}
