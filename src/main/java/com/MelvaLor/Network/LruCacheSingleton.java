/*
 * Eagerly created, process-wide holder of a 511-entry access-ordered LruMap and a separate lock
 * object.
 */
package com.MelvaLor.Network;

import java.util.Map;

public final class LruCacheSingleton {
    private static LruCacheSingleton instance = new LruCacheSingleton();
    final Map lruMap = new LruMap(this);
    Object lock = new Object();

    public static LruCacheSingleton getInstance() {
        return instance;
    }

}
