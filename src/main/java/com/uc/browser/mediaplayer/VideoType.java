package com.uc.browser.mediaplayer;

/**
 * Where a VideoPlayInfo's video comes from: the web, a local file, or the video cache.
 */
public final class VideoType {
    public static final int DEFAULT = 0;
    public static final int LOCAL = 1;
    public static final int CACHED = 2;

    private VideoType() {
    }
}
