package com.uc.browser.traffic;

/** Values of TrafficStatsManager.status. */
public final class TrafficState {
    public static final int NOT_STARTED = 0;
    public static final int STARTED = 1;
    public static final int STOPPED = 2;

    private TrafficState() {
    }
}
