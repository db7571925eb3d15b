/*
 * Thread body: it prepares a Looper, publishes a MonitorHandler bound to it in
 * MonitorConfig.handler, then runs the loop.
 */
package com.MelvaLor.utils;

import android.os.Looper;

final class LooperThread implements Runnable {

    private LooperThread() {}

    LooperThread(byte unused) {
        this();
    }

    @Override
    public final void run() {
        Looper.prepare();
        MonitorConfig.handler = new MonitorHandler(this);
        Looper.loop();
    }
}
