/*
 * Holds up to eight idle connections in fixed, reusable slots so that a later request to an equal
 * TargetHost can reuse one. add fills the first free slot and starts an IdleReaper if none is
 * running; take removes the first matching slot; evictExpired and clear close connections as they
 * free slots. Every method synchronizes on the cache, which is the same monitor the reaper waits
 * on.
 */
package com.uc.net.http;

import android.os.SystemClock;

final class IdleCache {

    /**
     * The slot count is fixed, and add returns false once every slot is taken.
     */
    private static final int MAX_CACHE_SIZE = 8;

    private IdleCacheEntry[] entries;
    int size;
    /**
     * The reaper sets this back to null when it exits, so the next successful add starts a new
     * thread.
     */
    IdleReaper reaper;
    /**
     * cachedTotal counts stored connections and reusedTotal counts successful takes; the reaper
     * logs both and resets them to zero when it stops.
     */
    int cachedTotal;
    int reusedTotal;

    IdleCache() {
        this.entries = new IdleCacheEntry[MAX_CACHE_SIZE];
        this.size = 0;
        this.reaper = null;
        this.cachedTotal = 0;
        this.reusedTotal = 0;

        for (int i = 0; i < MAX_CACHE_SIZE; ++i) {
            this.entries[i] = new IdleCacheEntry(this);
        }

    }

    final synchronized boolean add(TargetHost h, HostConnection connection) {
        NetLog.log("IdleCache size " + size + " host " + h);
        boolean stored = false;

        if (size < MAX_CACHE_SIZE) {
            // uptimeMillis is monotonic, so changes to the wall clock do not shift the expiry.
            long now = SystemClock.uptimeMillis();

            for (int i = 0; i < MAX_CACHE_SIZE; ++i) {
                IdleCacheEntry entry = entries[i];

                if (entry.host == null) {
                    entry.host = h;
                    entry.connection = connection;
                    // 空闲 6 秒后过期
                    entry.expiry = now + 6000L;
                    size++;
                    cachedTotal++;
                    stored = true;

                    if (reaper == null) {
                        reaper = new IdleReaper(this);
                        reaper.start();
                    }
                    break;
                }
            }
        }
        return stored;
    }

    /**
     * Returns null when no slot matches; a taken connection leaves the cache and is not closed
     * here.
     */
    final synchronized HostConnection take(TargetHost h) {
        HostConnection con = null;
        if (size > 0) {
            for (int i = 0; i < IdleCache.MAX_CACHE_SIZE; i++) {
                IdleCacheEntry entry = entries[i];
                TargetHost eh = entry.host;
                if (eh != null && eh.equals(h)) {
                    con = entry.connection;
                    entry.host = null;
                    entry.connection = null;
                    size--;
                    reusedTotal++;
                    break;
                }
            }
        }
        return con;
    }

    final synchronized void clear() {
        //在关闭的时候可以尝试关闭所有的空闲会话
        for (int i = 0; size > 0 && i < IdleCache.MAX_CACHE_SIZE; i++) {
            IdleCacheEntry entry = entries[i];
            if (entry.host != null) {
                entry.host = null;
                entry.connection.close();
                entry.connection = null;
                size--;
            }
        }
    }

    final synchronized void evictExpired() {
        if (size > 0) {
            long now = SystemClock.uptimeMillis();

            for (int i = 0; i < IdleCache.MAX_CACHE_SIZE; i++) {
                IdleCacheEntry entry = entries[i];

                // The comparison is strict, so an entry survives until its expiry has passed; for
                // example, an entry added at 1000 is kept at 7000 and closed at 7001.
                if (entry.host != null && now > entry.expiry) {
                    entry.host = null;
                    entry.connection.close();
                    entry.connection = null;
                    size--;
                }
            }
        }
    }
    
}
