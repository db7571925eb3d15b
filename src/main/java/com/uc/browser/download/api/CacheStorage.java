/*
 * Backend for cache storage: it answers size, existence and time queries by name, gives its
 * directory and readiness, and creates range download tasks.
 */
package com.uc.browser.download.api;

public interface CacheStorage
{
    void         clear();

    boolean      exists(final String name);

    long         getAllocatedSize(final String name);

    long         getSize(final String name);

    String       getDir();

    long         getModifiedTime(final String name);

    boolean      isReady();

    RangeDownloadTask createTask(final String sourceUrl, final long offset, final long size);
}
