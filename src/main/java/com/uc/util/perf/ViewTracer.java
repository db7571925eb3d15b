package com.uc.util.perf;

import android.view.View;

import com.uc.AppFlags;
import com.uc.perf.PerfMonitorHolder;

/**
 * apply PA tool to some views, if tool related switch is on.
 */
public final class ViewTracer {
    /**
     * Both the build flag and the runtime switch must be on. The switch is queried on every call.
     */
    private static boolean isEnabled(){
        return AppFlags.TRACE_ENABLED && PerfSwitch.isPerfEnabled();
    }

    public static void recordView(View view, String msg) {
        if(isEnabled()) {
            // recordStop must pass the same msg to close this frame.
            PerfMonitorHolder.get().startFrame(msg, view);
        }
    }

    public static void recordStop(String msg) {
        if(isEnabled()) {
            int value = PerfMonitorHolder.get().stopFrame(msg);
            PerfStats.appendInt(msg, value);
        }
    }

    // The names other callers close a frame by; each does what recordStop does.
    public static void stopRecord(String msg) {
        recordStop(msg);
    }

    public static void endRecord(String msg) {
        recordStop(msg);
    }

    public static void endTrace(String msg) {
        recordStop(msg);
    }

    public static void mark(String msg) {
        recordStop(msg);
    }

    public static void markShown(String msg) {
        recordStop(msg);
    }

    public static void recordEvent(String msg) {
        recordStop(msg);
    }

    public static void finishRecord(String msg) {
        recordStop(msg);
    }
}
