/*
 * Start time in milliseconds for one tagged timer.
 */
package com.uc.perf.impl;

final class TimeRecord {
    long startTime;

    private TimeRecord() {
    }

    TimeRecord(byte b) {
        this();
    }
}
