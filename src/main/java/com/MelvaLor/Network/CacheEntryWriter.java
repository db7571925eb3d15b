/*
 * Runnable that saves one cache entry to disk and, only when saving succeeds, posts message 152
 * carrying the entry to CacheHandler.
 */
package com.MelvaLor.Network;

public final class CacheEntryWriter implements Runnable {
    private HttpCacheEntry entry;

    CacheEntryWriter(HttpCacheEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        if (entry.saveToDisk()) {
            CacheHandler.getInstance().obtainMessage(152, entry).sendToTarget();
        }
    }
}
