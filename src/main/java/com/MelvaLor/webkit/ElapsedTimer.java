/*
 * Wall-clock stopwatch based on System.currentTimeMillis. markStart and markEnd stamp the times,
 * elapsedMillis returns their difference, and a start time of 0 means the timer has not started.
 */
package com.MelvaLor.webkit;

final class ElapsedTimer {
    final PlaybackController owner;
    private long startTime = 0L;
    private long endTime = 0L;

    public ElapsedTimer(PlaybackController owner) {
        this.owner = owner;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public final long markStart() {
        this.startTime = System.currentTimeMillis();
        return this.startTime;
    }

    public final long markEnd() {
        this.endTime = System.currentTimeMillis();
        return this.endTime;
    }

    public final int elapsedMillis() {
        // Uses both stamps as stored, so markEnd must follow markStart; the long difference is
        // cast to int.
        return (int) (this.endTime - this.startTime);
    }

    public final void reset() {
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public final boolean isStarted() {
        return this.startTime != 0L;
    }
}
