/*
 * Singleton that, while running is true, reads storage info, keeps the figures in its fields,
 * notifies each registered StorageUsageListener, and reposts itself every 10 seconds on a handler
 * tied to the main looper. Nothing here starts the loop, so run must be posted once after running
 * is set; setting running to false ends the loop at the next run.
 */
package com.uc.browser.download;

import android.os.Handler;
import android.os.Looper;

import com.uc.framework.NamedHandler;
import com.uc.upload.FileUtil;
import com.uc.util.file.StorageSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StorageUsageMonitor implements Runnable {
    private static String logTag = "FileStorageUsage";
    private static StorageUsageMonitor instance = null;
    List listeners = new ArrayList();
    public Handler handler = null;
    public boolean running = false;
    long totalBytes = 0;
    long freeBytes = 0;

    private StorageUsageMonitor() {
        this.handler = new NamedHandler(getClass().getName() + "58", Looper.getMainLooper());
    }

    public static StorageUsageMonitor getInstance() {
        // Created on first call, with no locking around the check.
        if (instance == null) {
            instance = new StorageUsageMonitor();
        }
        return instance;
    }

    @Override
    public final void run() {
        if (this.running) {
            StorageSize f = FileUtil.getStorageInfo();
            new StringBuilder("disk info ").append(f.availBytes).append(" / ").append(f.totalBytes);
            this.totalBytes = f.availBytes;
            this.freeBytes = f.totalBytes;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((StorageUsageListener) it.next()).onStorageUsage(f.totalBytes, f.availBytes);
            }
            // Reposted only while running is true, so each run schedules the next one 10 seconds
            // later.
            this.handler.postDelayed(this, 10000L);
        }
    }
}
