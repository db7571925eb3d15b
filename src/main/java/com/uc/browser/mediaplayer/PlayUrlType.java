package com.uc.browser.mediaplayer;

/**
 * What a VideoPlayInfo's urls point at: a page to resolve (0, the default) or a local file.
 */
public final class PlayUrlType {
    public static final int PAGE = 0;
    public static final int LOCAL = 1;

    private PlayUrlType() {
    }
}
