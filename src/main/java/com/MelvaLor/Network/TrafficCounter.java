/*
 * Counts events for a NetTrafficManager from the wall-clock time of its creation; count starts at
 * 0 and closed at false.
 */
package com.MelvaLor.Network;

public final class TrafficCounter {
    long startTime;
    int count;
    boolean closed;
    final NetTrafficManager trafficManager;

    /**
     * The byte argument is ignored.
     */
    TrafficCounter(NetTrafficManager aTrafficManager, byte marker) {
        this(aTrafficManager);
    }

    private TrafficCounter(NetTrafficManager aTrafficManager) {
        this.trafficManager = aTrafficManager;
        this.startTime = System.currentTimeMillis();
        this.count = 0;
        this.closed = false;
    }

    public final void increment() {
        this.count++;
    }

}
