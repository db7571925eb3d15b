package com.uc.perf.impl;

import android.os.SystemClock;
import android.util.Printer;

import java.util.Iterator;
import java.util.Vector;

final class LooperPrinter implements Printer {
    private boolean inMessage = false;
    private String currentMessage = null;
    /**
     * Stays 0 here, so any message taking at least 1 ms counts as slow.
     */
    private long thresholdMs;
    private long startWall = -1;
    private long startCpu = -1;
    private Vector callbacks = new Vector();

    LooperPrinter() {
    }

    /**
     * A callback added twice is called twice per message.
     */
    public final void addCallback(TraceCallback callback) {
        this.callbacks.add(callback);
    }

    // the looper logs a line starting with ">" before and "<" after each dispatched message
    @Override
    public final void println(String tag) {
        // println runs on the looper thread, so thread CPU time measures the message itself.
        if (tag.startsWith(">")) {
            this.startWall = SystemClock.elapsedRealtime();
            this.startCpu = SystemClock.currentThreadTimeMillis();
            this.currentMessage = tag;
            this.inMessage = true;
            Iterator iterator = this.callbacks.iterator();
            while (iterator.hasNext()) {
                ((TraceCallback) iterator.next()).onDispatchStart();
            }
        } else if (this.inMessage && tag.startsWith("<")) {
            // An end line with no start line before it is ignored.
            this.inMessage = false;
            long wall = SystemClock.elapsedRealtime() - this.startWall;
            // Start callbacks fire for every message, and so does the watchdog's end callback, which
            // cancels its check; the other end callbacks fire only for slow messages.
            long cpuDuration = SystemClock.currentThreadTimeMillis() - this.startCpu;
            Iterator iterator = this.callbacks.iterator();
            while (iterator.hasNext()) {
                TraceCallback callback = (TraceCallback) iterator.next();
                if (wall > this.thresholdMs || callback instanceof AnrWatchdog) {
                    callback.onDispatchEnd(this.currentMessage, wall, cpuDuration);
                }
            }
        }
    }
}
