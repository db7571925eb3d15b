package com.uc.util.trace;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/** Times named steps of the start-up: begin and end of each, logged with the time it took. */
public final class TimeTracker {
    private static final String TAG = "TimeTracker";
    private static final HashMap<String, Long> started = new HashMap<>();
    /** The steps that ended since the last report, with the ms each took. */
    private static final HashMap<String, Long> finished = new HashMap<>();

    private TimeTracker() {
    }

    public static synchronized void begin(String name) {
        started.put(name, SystemClock.uptimeMillis());
    }

    /** The time the step took in ms since its begin; -1 when it was not begun. */
    public static synchronized long end(String name) {
        Long start = started.remove(name);
        if (start == null) {
            return -1;
        }
        long took = SystemClock.uptimeMillis() - start;
        Log.d(TAG, name + " took " + took + " ms");
        finished.put(name, took);
        return took;
    }

    /** The steps that ended since the last call, with their times; the list starts afresh. */
    public static synchronized HashMap<String, Long> takeFinished() {
        HashMap<String, Long> steps = new HashMap<>(finished);
        finished.clear();
        return steps;
    }
}
