package com.MelvaLor.model;

import android.os.SystemClock;

/**
 * Counts the first thing the user does after the browser shows its first frame: the first
 * action's key goes to the stats, later ones are not counted. An external start turns it off.
 */
public final class FirstActionStatistics {
    private static boolean enabled = true;
    private static boolean recorded;
    private static long firstFrameTime;

    private FirstActionStatistics() {
    }

    public static void setEnable(boolean value) {
        enabled = value;
    }

    /** Notes when the first frame was drawn (once). */
    public static void markTimeStampOfFirstFrame() {
        if (firstFrameTime == 0) {
            firstFrameTime = SystemClock.uptimeMillis();
        }
    }

    /** Counts the action if it is the first one since the first frame. */
    public static synchronized void addAction(String key) {
        if (!enabled || recorded || key == null) {
            return;
        }
        recorded = true;
        StatsModel.addCustomStats(key);
    }

    /**
     * The first item clicked in the main menu each time it is shown: that item's key goes to the
     * stats once; stop, when the menu is hidden, lets the next showing count again.
     */
    public static final class MainMenuFirstClickStatistics {
        private static boolean clicked;

        private MainMenuFirstClickStatistics() {
        }

        public static synchronized void addAction(String key) {
            if (clicked || key == null) {
                return;
            }
            clicked = true;
            StatsModel.addCustomStats(key);
        }

        public static synchronized void stop() {
            clicked = false;
        }
    }
}
