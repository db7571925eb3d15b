package com.MelvaLor.Network.NetworkStats;

import android.os.SystemClock;

/** Counts finished main resources (page loads) and when the last one finished. */
public final class PageLoadTracker {
    private static int finishedCount;
    private static long lastFinishedTime;

    private PageLoadTracker() {
    }

    public static synchronized void onMainResourceFinished() {
        finishedCount++;
        lastFinishedTime = SystemClock.elapsedRealtime();
    }

    public static synchronized int getFinishedCount() {
        return finishedCount;
    }
}
