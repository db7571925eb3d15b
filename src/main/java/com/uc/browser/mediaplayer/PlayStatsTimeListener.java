/*
 * Stores each reported time as startTimeSec in its PlayStats, with the current wall-clock
 * milliseconds as lastUpdateMillis.
 */
package com.uc.browser.mediaplayer;

final class PlayStatsTimeListener implements TimeUpdateListener {

    final PlayStats tracker;

    PlayStatsTimeListener(PlayStats stats) {
        this.tracker = stats;
    }

    @Override
    public final void onTimeUpdate(long timeSec) {
        tracker.startTimeSec = timeSec;
        tracker.lastUpdateMillis = System.currentTimeMillis();
    }
}
