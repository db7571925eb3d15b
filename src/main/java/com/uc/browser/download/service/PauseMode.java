package com.uc.browser.download.service;

/** How pauseActiveTasks keeps the tasks it pauses. */
final class PauseMode {
    /** Paused for the network type; queued to start again on Wi-Fi (flushPendingTasks). */
    static final int PENDING = 1;
    /** Paused because the network is gone; kept for resumeStoppedTasks. */
    static final int STOPPED = 2;

    private PauseMode() {
    }
}
