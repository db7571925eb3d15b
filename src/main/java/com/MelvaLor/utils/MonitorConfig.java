package com.MelvaLor.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The switches of the looper monitor, and the handler of its thread. A watched looper logs each
 * message through a {@link LooperPrinter}, which reports slow ones (over the threshold of the
 * main or another thread, in ms) and, with the lab trace on, every one.
 */
public final class MonitorConfig {
    static boolean debugLog;
    static boolean enableLab;
    static boolean enableLooperPrinter;
    static long slowThresholdMain = 200;
    static long slowThresholdOther = 1000;
    /** The monitor thread's handler; set once that thread runs. */
    static Handler handler;

    private MonitorConfig() {
    }

    /** Turns the monitor on or off; on starts its thread the first time. */
    public static synchronized void setEnabled(boolean enabled) {
        enableLooperPrinter = enabled;
        if (enabled && handler == null) {
            Thread t = new Thread(new LooperThread((byte) 0), "LooperMonitor");
            t.setDaemon(true);
            t.start();
        }
    }

    public static void setTraceLogEnabled(boolean enabled) {
        enableLab = enabled;
    }

    public static boolean isTraceLogEnabled() {
        return enableLab;
    }

    /** Logs the looper's messages through a printer while the monitor is on. */
    public static void watch(Looper looper) {
        if (looper != null && (enableLooperPrinter || enableLab)) {
            looper.setMessageLogging(new LooperPrinter(looper));
        }
    }

    public static void setLooper(Looper looper) {
        watch(looper);
    }
}
