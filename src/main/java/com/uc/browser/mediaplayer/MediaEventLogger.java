package com.uc.browser.mediaplayer;

import com.MelvaLor.model.StatsModel;

/**
 * Counts the player's events and the times it took, as custom stats. Times are counted in
 * seconds, under a key that names the span of seconds they fall in.
 */
public final class MediaEventLogger {
    private static final int[] SPANS = {1, 3, 5, 10, 30, 60};

    private MediaEventLogger() {
    }

    public static void log(MediaEvent event) {
        logEvent(event);
    }

    public static void logEvent(MediaEvent event) {
        if (MediaStatsHolder.getInstance().statsEnabled) {
            StatsModel.addCustomStats(event.key);
        }
    }

    public static void onVideoOpen() {
        StatsModel.addCustomStats("vp_open");
    }

    public static void logStart() {
        StatsModel.addCustomStats("vp_fullscreen");
    }

    public static void logSelectResult(boolean success) {
        StatsModel.addCustomStats(success ? "vp_sel_ok" : "vp_sel_fail");
    }

    public static void logDuration(long millis) {
        logTime("vp_start_", millis);
    }

    public static void logLoadDuration(long millis) {
        logTime("vp_load_", millis);
    }

    public static void logSwitchDuration(long millis) {
        logTime("vp_switch_", millis);
    }

    public static void reportFailDuration(long millis) {
        logTime("vp_fail_", millis);
    }

    public static void recordSeekDistance(int distanceMillis) {
        logTime("vp_seek_", distanceMillis);
    }

    /** Counts the time under prefix + the first span (in seconds) it does not exceed, or "max". */
    static String logTime(String prefix, long millis) {
        if (millis < 0 || !MediaStatsHolder.getInstance().statsEnabled) {
            return null;
        }
        long seconds = millis / 1000;
        String key = prefix + "max";
        for (int span : SPANS) {
            if (seconds < span) {
                key = prefix + span;
                break;
            }
        }
        StatsModel.addCustomStats(key);
        return key;
    }
}
