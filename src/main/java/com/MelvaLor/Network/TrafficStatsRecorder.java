/*
 * Accumulates named durations, in seconds, into a StatAccumulator on behalf of a
 * NetTrafficManager.
 */
package com.MelvaLor.Network;

import com.MelvaLor.business.stat.data.entity.StatAccumulator;

final class TrafficStatsRecorder {
    StatAccumulator stats;
    int hits;
    final NetTrafficManager trafficManager;

    TrafficStatsRecorder(NetTrafficManager aTrafficManager) {
        this.trafficManager = aTrafficManager;
        this.stats = new StatAccumulator();
        this.hits = 0;
    }

    /**
     * Synchronized on the recorder, so concurrent adds to one name don't lose an update.
     * Milliseconds become seconds added to the name's running total, so 1500 then 500 ms under one
     * name give 2.0. Null or empty names are ignored.
     */
    public final synchronized void addDuration(String name, long millis) {
        StatAccumulator stats = this.stats;
        float seconds = millis / 1000.0F;
        if (name != null && name.length() != 0) {
            if (stats.values.containsKey(name)) {
                float total = (Float) stats.values.get(name);
                stats.values.put(name, total + seconds);
            } else {
                stats.values.put(name, seconds);
            }
        }
    }

}
