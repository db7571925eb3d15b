package com.uc.util.perf;

import com.uc.AppFlags;
import com.uc.perf.PerfMonitorHolder;

public final class PerfMonitor {
    /**
     * This flag is only reported by isStarted and gates nothing else here.
     */
    private static boolean enabled = false;

    private static boolean isEnabled() {
        return AppFlags.TRACE_ENABLED && PerfSwitch.isPerfEnabled();
    }
    public static boolean isStarted(){
        return enabled;
    }
    public static void start() {
        enabled = true;
    }

    /**
     * Starts the timer named msg. recordValue with the same msg ends it and appends the elapsed
     * value.
     */
    public static void stop(String msg) {
        if(isEnabled()) {
            PerfMonitorHolder.get().startTimer(msg);
        }
    }

    public static void recordValue(String msg) {
        if(isEnabled()) {
            long value = PerfMonitorHolder.get().endTimer(msg);
            PerfStats.appendLong(msg, value);
        }
    }

    /** Starts the timer named msg, as stop does. */
    public static void begin(String msg) {
        stop(msg);
    }

    /** Ends the timer named msg and appends its value, as recordValue does. */
    public static void end(String msg) {
        recordValue(msg);
    }
}
