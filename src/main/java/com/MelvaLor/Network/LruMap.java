/*
 * Access-ordered map that drops its least recently used entry whenever an insert brings the size
 * to 512, so it keeps at most 511 entries.
 */
package com.MelvaLor.Network;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
    final LruCacheSingleton lruCacheSingleton;

    LruMap(LruCacheSingleton owner) {
        super(0, 0.75f, true);
        lruCacheSingleton = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() == 512;
    }

}
