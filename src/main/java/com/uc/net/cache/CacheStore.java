/*
 * These are the write operations each metric store accepts, keyed by address and metric field.
 */
package com.uc.net.cache;

interface CacheStore {
    void add(String ipAddress, MetricsType field, long value);

    void put(String ipAddress, MetricsType field, String value);

    void increment(String ipAddress, MetricsType field);
}
