package com.uc.browser.cloudsync.channel;

/**
 * Maps a cloud sync type to the channel (content type) its requests travel on.
 */
public final class ChannelIds {
    private ChannelIds() {
    }

    /** 1 bookmarks (5001), 2 other devices' records (5002), 4 navigation widgets (5003). */
    public static int toChannel(int syncType) {
        switch (syncType) {
            case 1:
                return 5001;
            case 2:
                return 5002;
            case 4:
                return 5003;
            default:
                return 5000 + syncType;
        }
    }
}
