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
}
