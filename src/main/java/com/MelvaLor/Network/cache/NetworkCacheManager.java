package com.MelvaLor.Network.cache;

import com.MelvaLor.Network.HttpLog;

/**
 * The connections opened ahead of use: how many preconnections were queued and how many a
 * request then took. shutdown (when the core thread quits) logs the counts and clears them.
 */
public final class NetworkCacheManager {
    private static NetworkCacheManager instance;
    private int queued;
    private int used;

    private NetworkCacheManager() {
    }

    public static synchronized NetworkCacheManager getInstance() {
        ensureInit();
        return instance;
    }

    public static synchronized void ensureInit() {
        if (instance == null) {
            instance = new NetworkCacheManager();
        }
    }

    public static synchronized void onPreconnectQueued() {
        instance.queued++;
    }

    public static synchronized void onPreconnectUsed() {
        instance.used++;
    }

    public final synchronized void shutdown() {
        HttpLog.log("preconnect queued=" + this.queued + " used=" + this.used);
        this.queued = 0;
        this.used = 0;
    }
}
