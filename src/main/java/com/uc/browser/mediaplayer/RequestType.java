package com.uc.browser.mediaplayer;

/**
 * Kinds of MediaTask, each with its own queue in PlaybackQueue; 0 is no type.
 */
public final class RequestType {
    public static final int EPISODES = 1;
    public static final int COLLECTION = 2;
    public static final int EPISODE = 3;
    public static final int DESCRIBE = 4;
    public static final int LINK = 5;
    public static final int PLAY = 6;
    public static final int FAVORITE = 7;
    public static final int DOWNLOAD = 8;
    public static final int CACHED = 9;
    public static final int CANCEL = 10;
    public static final int TIMESTAMP = 11;

    private static final int[] VALUES = {EPISODES, COLLECTION, EPISODE, DESCRIBE, LINK, PLAY,
            FAVORITE, DOWNLOAD, CACHED, CANCEL, TIMESTAMP};

    private RequestType() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
