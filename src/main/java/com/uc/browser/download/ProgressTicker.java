/*
 * Counts a progress value for label upward on its handler: while running is set, each message adds
 * step (5) and reports the total to the listener. It reposts every intervalMs (100 ms) until the
 * total reaches 100, about 20 ticks from zero. Callers set running and call scheduleNext to begin;
 * progress is never reset here.
 */
package com.uc.browser.download;

import android.os.Message;

import com.uc.framework.NamedHandler;

class ProgressTicker extends NamedHandler {
    String label;
    boolean running;
    short intervalMs;
    private TickListener listener;
    private short progress;
    private int step;

    public ProgressTicker(TickListener listener) {
        super(ProgressTicker.class.getName());
        this.running = false;
        this.intervalMs = (short) 100;
        this.step = 5;
        this.listener = listener;
    }

    final void scheduleNext() {
        sendEmptyMessageDelayed(1, (long) this.intervalMs);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.running) {
            this.progress = (short) (this.progress + this.step);
            if (this.listener != null) {
                this.listener.onTick(this.label, this.progress);
            }
            // Stops at 100 or more; from 0 with step 5 the last reported value is exactly 100.
            if (this.progress < (short) 100) {
                scheduleNext();
            } else {
                this.running = false;
            }
        }
    }
}
