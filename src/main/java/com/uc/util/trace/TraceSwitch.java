package com.uc.util.trace;

import com.MelvaLor.utils.MonitorConfig;

/** Whether start-up tracing is on: the monitor's trace log setting. */
public final class TraceSwitch {
    private TraceSwitch() {
    }

    public static boolean isEnabled() {
        return MonitorConfig.isTraceLogEnabled();
    }
}
