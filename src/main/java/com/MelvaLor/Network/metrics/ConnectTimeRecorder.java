package com.MelvaLor.Network.metrics;

/** Sums up the socket connect times (ms) of the network stack: count, total and the slowest. */
public final class ConnectTimeRecorder {
    private static final ConnectTimeRecorder INSTANCE = new ConnectTimeRecorder();

    private int count;
    private long total;
    private int slowest;

    private ConnectTimeRecorder() {
    }

    public static ConnectTimeRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int connectTimeMs) {
        if (connectTimeMs < 0) {
            return;
        }
        this.count++;
        this.total += connectTimeMs;
        if (connectTimeMs > this.slowest) {
            this.slowest = connectTimeMs;
        }
    }
}
