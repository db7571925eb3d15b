package com.uc.browser.mediaplayer;

/**
 * The times and flags of the current playback that the players keep for their statistics.
 */
public final class MediaStatsHolder {
    private static final MediaStatsHolder sInstance = new MediaStatsHolder();

    public String pageUrl;
    public long openTime;
    public long startTime;
    public long loadStartTime;
    public long requestStartTime;
    public long switchStartTime;
    public long fullScreenTime;
    public boolean sourceSwitched;
    public boolean statsEnabled = true;

    private MediaStatsHolder() {
    }

    public static MediaStatsHolder getInstance() {
        return sInstance;
    }
}
