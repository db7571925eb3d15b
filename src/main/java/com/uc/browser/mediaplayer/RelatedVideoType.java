package com.uc.browser.mediaplayer;

/**
 * Why a video's source is fetched: for playing it, for the related list, to follow or download it ...
 */
public final class RelatedVideoType {
    public static final int NONE = 0;
    public static final int PLAY = 1;
    public static final int RELATED = 2;
    public static final int FOLLOW = 3;
    public static final int DOWNLOAD = 4;
    public static final int DIRECT = 5;
    public static final int RESOLVED = 6;

    private RelatedVideoType() {
    }
}
