/*
 * A shared play-time record: start time in seconds and last update in milliseconds, both
 * overwritten by PlayStatsTimeListener.
 */
package com.uc.browser.mediaplayer;

public final class PlayStats {

    public static PlayStats instance = new PlayStats();

    long startTimeSec;
    long lastUpdateMillis;
    private boolean started;

    public PlayStats(){
        startTimeSec = System.currentTimeMillis() / 1000;
        lastUpdateMillis = 0;
        started = false;
    }

    public static PlayStats getInstance() {
        return instance;
    }
}
