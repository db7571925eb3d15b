/*
 * Gives each calling thread its own PerfMonitorImpl, created on first use and kept in a
 * ThreadLocal.
 */
package com.uc.perf;

import com.uc.perf.impl.PerfMonitorImpl;

public final class PerfMonitorHolder {

    /**
     * Holding instances per thread binds each one to the Looper of the thread that first calls
     * get.
     */
    static final ThreadLocal perfMonitors = new ThreadLocal();

    public static PerfMonitor get() {
        return getOrCreate();
    }

    private static synchronized PerfMonitor getOrCreate() {
        PerfMonitor perfMonitor = (PerfMonitor) perfMonitors.get();
        if (perfMonitor == null) {
            perfMonitor = new PerfMonitorImpl();
            perfMonitors.set(perfMonitor);
        }
        return perfMonitor;
    }
}
