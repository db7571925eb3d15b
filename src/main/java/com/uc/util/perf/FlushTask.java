/*
 * Runnable that stops the shared perf monitor, posted by PerfBootstrap.onReady.
 */
package com.uc.util.perf;

import com.uc.perf.PerfMonitorHolder;

/**
 * Stops the perf-monitoring service.
 */
final class FlushTask implements Runnable {
    @Override
    public void run() {
        PerfMonitorHolder.get().stopMonitoring();
    }
}
