/*
 * Adds per-address reads and clears to the store writes, so the dispatcher can handle every cache
 * as one type.
 */
package com.uc.net.cache;

abstract class CacheStrategy implements CacheStore {
    public abstract String get(String ipAddress, MetricsType field);

    public abstract void clear(String ipAddress);
}
