package com.MelvaLor.Public.Util;

import java.util.Locale;

/** Formats a player position for display. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; a negative time counts as 0.
     * For example 65000 gives "01:05" and 3725000 gives "1:02:05".
     */
    public static String timeFormat(int millis) {
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }
}
