package com.MelvaLor.model;

import com.uc.uidl.bridge.Pack;
import com.uc.util.assistant.TaskScheduler;

import java.util.HashMap;

/**
 * Counts the bytes each page request takes, per request key, from the web core's traffic
 * messages (1512 with arg1 393216 request started, 393217 bytes in/out, 393218 request done).
 * The counting runs on the background thread.
 */
public final class TrafficStats {
    public static final int UDL_REQUEST = 393216;
    public static final int UDL_TRAFFIC = 393217;
    public static final int UDL_REMOVE = 393218;

    private static TrafficStats instance;

    /** Bytes in and out per open request key. */
    private final HashMap<String, long[]> requests = new HashMap<String, long[]>();
    public long totalIn;
    public long totalOut;

    public static synchronized TrafficStats getInstance() {
        if (instance == null) {
            instance = new TrafficStats();
        }
        return instance;
    }

    public final void handleUDLMessage(int id, Pack pack) {
        if (pack == null) {
            return;
        }
        String key = pack.readString();
        if (id == UDL_REQUEST) {
            TaskScheduler.post(0, new TrafficStatsRequestTask(this, key));
        } else if (id == UDL_TRAFFIC) {
            int in = pack.readInt();
            int out = pack.readInt();
            TaskScheduler.post(0, new TrafficCountTask(this, key, in, out));
        } else if (id == UDL_REMOVE) {
            TaskScheduler.post(0, new TrafficRemoveTask(this, key));
        }
    }

    final synchronized void doStatsRequest(String url) {
        if (url != null && !requests.containsKey(url)) {
            requests.put(url, new long[2]);
        }
    }

    final synchronized void doStatsTraffic(String key, int bytesIn, int bytesOut) {
        long[] counts = key == null ? null : requests.get(key);
        if (counts != null) {
            counts[0] += bytesIn;
            counts[1] += bytesOut;
        }
        totalIn += bytesIn;
        totalOut += bytesOut;
    }

    final synchronized void doRemoveRequest(String url) {
        requests.remove(url);
    }
}
