/*
 * Moves two values together from their start to their end over duration milliseconds. start runs
 * the first ProgressTick at once; each tick reports the interpolated values and reposts itself
 * until the time is up. stop cancels pending ticks and calls onFinish.
 */
package com.uc.browser.download;

import android.os.Handler;

public final class ProgressAnimator {
    Handler handler;
    ProgressListener listener;
    final long duration;
    long startTime;
    long startFirst;
    long startSecond;
    long endFirst;
    long endSecond;
    Runnable tick;

    public ProgressAnimator(int duration, ProgressListener progressListener) {
        this.duration = (long) duration;
        this.listener = progressListener;
        // The Handler binds to the looper of the constructing thread, so construct on a thread
        // that has one; ticks run there.
        this.handler = new Handler();
        this.tick = new ProgressTick(this);
    }

    /**
     * End values come first and start values second; the next start() uses them.
     */
    public final void setRange(long endFirst, long endSecond, long startFirst, long startSecond) {
        this.endFirst = endFirst;
        this.endSecond = endSecond;
        this.startFirst = startFirst;
        this.startSecond = startSecond;
    }

    public final void start() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.tick);
            this.startTime = System.currentTimeMillis();
            this.tick.run();
        }
    }

    public final void stop() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.tick);
        }
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }
}
