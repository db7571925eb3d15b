package com.MelvaLor.utils;

import android.os.SystemClock;

/**
 * Sorts a message's wall-clock interval by how far its times can be trusted: only bucket 0 is
 * counted or reported by {@link LooperPrinter}.
 */
final class TimeBucket {
    /** Both times come from a clock that ran on steadily. */
    static final int STEADY = 0;
    /** The clock was set back while the message ran. */
    static final int CLOCK_BACK = 1;
    /** The clock was set forward: the interval is longer than the device has been awake. */
    static final int CLOCK_FORWARD = 2;

    private TimeBucket() {
    }

    static int bucketOf(long startWall, long endWall) {
        long diff = endWall - startWall;
        if (diff < 0) {
            return CLOCK_BACK;
        }
        if (diff > SystemClock.uptimeMillis()) {
            return CLOCK_FORWARD;
        }
        return STEADY;
    }
}
