package com.MelvaLor.webkit;

import android.os.Debug;

/**
 * A method trace of the engine, started and stopped by the web view's debug messages (221 and
 * 222). A second begin while tracing, or an end without a begin, does nothing.
 */
public class DebugTrace {
    static final String TRACE_NAME = "ucwebview";
    private static boolean sTracing;

    public static synchronized void begin() {
        if (!sTracing) {
            Debug.startMethodTracing(TRACE_NAME);
            sTracing = true;
        }
    }

    public static synchronized void end() {
        if (sTracing) {
            Debug.stopMethodTracing();
            sTracing = false;
        }
    }

    public static synchronized boolean isTracing() {
        return sTracing;
    }
}
