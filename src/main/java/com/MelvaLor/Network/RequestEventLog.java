package com.MelvaLor.Network;

import android.util.SparseArray;

/**
 * The network events of each page load, by the load's sequence id: recorded as they happen and
 * handed over (and dropped) when the engine reports the page, joined by ';'. At most 32 loads
 * are kept; the oldest go first.
 */
public final class RequestEventLog {
    private static final RequestEventLog INSTANCE = new RequestEventLog();
    private static final int MAX_LOADS = 32;
    private final SparseArray<StringBuilder> events = new SparseArray<StringBuilder>();

    private RequestEventLog() {
    }

    public static RequestEventLog getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int seqId, String event) {
        StringBuilder sb = events.get(seqId);
        if (sb == null) {
            if (events.size() >= MAX_LOADS) {
                events.removeAt(0);
            }
            sb = new StringBuilder();
            events.put(seqId, sb);
        } else {
            sb.append(';');
        }
        sb.append(event);
    }

    public synchronized String getEvents(int seqId) {
        StringBuilder sb = events.get(seqId);
        events.remove(seqId);
        return sb == null ? "" : sb.toString();
    }
}
