/*
 * Hooks LooperPrinter calls around each dispatch; the end call gets the log line plus wall and CPU
 * milliseconds.
 */
package com.uc.perf.impl;

interface TraceCallback {
    void onDispatchEnd(String message, long wallTime, long cpuTime);

    void onDispatchStart();
}
