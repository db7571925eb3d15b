/*
 * Arms a delayed StackDumper on a background HandlerThread when each message dispatch starts, and
 * disarms it when the dispatch ends. The dump therefore runs only if a message stays in flight
 * past timeoutMs, 2000 ms. StackDumper rechecks the shared responded flag before reporting.
 */
package com.uc.perf.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.uc.perf.ReportListener;

final class AnrWatchdog implements TraceCallback {

    ReportListener listener;

    boolean responded = false;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, and reports are
     * delivered there.
     */
    Handler mainHandler = new Handler();
    private Runnable checkRunnable = new StackDumper(this);

    Context context;

    private long timeoutMs;
    private HandlerThread thread;
    private Handler handler;

    public AnrWatchdog(Context context) {
        this.context = context;
        this.timeoutMs = 2000L;
        this.thread = new HandlerThread("ANR HANDLER THREAD", Process.THREAD_PRIORITY_BACKGROUND);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public final void onDispatchStart() {
        this.responded = false;
        this.handler.removeCallbacks(this.checkRunnable);
        this.handler.postDelayed(this.checkRunnable, this.timeoutMs);
    }

    @Override
    public final void onDispatchEnd(String message, long wallTime, long cpuTime) {
        this.responded = true;
        this.handler.removeCallbacks(this.checkRunnable);
    }
}
