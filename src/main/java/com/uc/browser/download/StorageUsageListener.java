/*
 * Receives figures from StorageUsageMonitor: the storage info's totalBytes first and its
 * availBytes second.
 */
package com.uc.browser.download;

public interface StorageUsageListener {
    void onStorageUsage(long j, long j2);
}
