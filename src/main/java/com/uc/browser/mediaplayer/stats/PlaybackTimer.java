/*
 * Measures playback time spans and passes a summary to the owning player's reportPlayDetails.
 * Callers set startTime and the public flags and counters directly. accumulate turns the time
 * since startTime into the first span while isFirst is true, and otherwise into one more later
 * span added to a count and a total. onEnd runs at most once until reset, adding a final span only
 * when paused, and reports with operation "3".
 */
package com.uc.browser.mediaplayer.stats;

import com.uc.browser.mediaplayer.AbstractVideoPlayer;

public final class PlaybackTimer {

    private AbstractVideoPlayer player;
    private long firstDuration = 0L;
    private long secondTotalTime = 0L;
    private int secondCount = 0;
    public long startTime = 0L;
    private long lastDuration = 0L;
    public int sumValue = 0;
    public int sampleCount = 0;
    public boolean isFirst = true;
    public boolean isPaused = false;
    public boolean isFinished = false;

    public PlaybackTimer(AbstractVideoPlayer player) {
        this.player = player;
    }

    /**
     * Does nothing if already finished or if startTime is still 0, so repeated end signals report
     * only once per reset.
     */
    public final void onEnd() {
        if (!this.isFinished && this.startTime > 0L) {
            this.isFinished = true;
            if (this.isPaused) {
                this.accumulate();
            }

            report("3");
        }

    }

    public final void accumulate() {
        if (this.startTime > 0L) {
            long duration = System.currentTimeMillis() - this.startTime;
            // A negative span, which happens if the clock moves backwards, is dropped and leaves
            // all totals unchanged.
            if (duration >= 0L) {
                // While isFirst holds, each call overwrites firstDuration instead of adding to it;
                // e.g. calls at 400 ms and 900 ms after start leave 900.
                if (this.isFirst) {
                    this.firstDuration = duration;
                } else {
                    ++this.secondCount;
                    this.secondTotalTime += duration;
                }

                this.lastDuration = duration;
            }
        }

    }

    public final void reset() {
        this.firstDuration = 0L;
        this.secondTotalTime = 0L;
        this.secondCount = 0;
        this.startTime = 0L;
        this.lastDuration = 0L;
        this.sumValue = 0;
        this.sampleCount = 0;
        this.isFirst = true;
        this.isPaused = false;
        this.isFinished = false;
    }

    public final void report(String operation) {
        // The summary text is built but not used.
        StringBuilder summary = (new StringBuilder()).append("first time: ")
                .append(this.firstDuration).append(" second count: ")
                .append(this.secondCount).append(" second total time: ")
                .append(this.secondTotalTime);
        String isFirst = this.isFirst ? "1" : "2";
        String isPaused = this.isPaused ? "1" : "2";
        // Integer average that falls back to 0 unless both values are positive; e.g. sumValue 250
        // over sampleCount 3 gives 83.
        int avg = this.sumValue > 0 && this.sampleCount > 0 ? this.sumValue / this.sampleCount : 0;
        this.player.reportPlayDetails(operation, isFirst, isPaused, this.firstDuration, this.secondCount, this.secondTotalTime, this.lastDuration, avg);
    }

}
