package com.MelvaLor.business.traffic;

/**
 * Sums the bytes of every finished request, proxied and direct apart. Setting 58 turns the
 * recording off with "0" and on with any other value.
 */
public final class TrafficRecorder {
    private static final TrafficRecorder INSTANCE = new TrafficRecorder();

    private boolean enabled = true;
    private long proxiedBytes;
    private long directBytes;
    private int requests;

    private TrafficRecorder() {
    }

    public static TrafficRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void update(String value) {
        this.enabled = value == null || !value.trim().equals("0");
    }

    public synchronized void addTraffic(boolean proxied, int requestType, long received, long sent) {
        if (!this.enabled) {
            return;
        }
        if (proxied) {
            this.proxiedBytes += received + sent;
        } else {
            this.directBytes += received + sent;
        }
        this.requests++;
    }

}
