/*
 * Lets native code ask whether an allocation fits in free system memory. It uses an application
 * context stored by init, which must be called first.
 */
package com.MelvaLor.webkit;

import android.app.ActivityManager;
import android.content.Context;

import com.MelvaLor.Public.Annotation.Jni;

class JniUtil {
    private static Context appContext;

    private JniUtil() { }

    /**
     * Stores the application context, not the caller's context, and only on the first call; later
     * contexts are ignored.
     */
    protected static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    @Jni
    private static boolean canSatisfyMemoryAllocation(long bytesRequested) {
        if (appContext == null) {
            throw new IllegalStateException("Call CookieSyncManager::createInstance() or create a webview before using this class");
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // This is the memory available above the system's low-memory threshold. Example: 200 MB
        // available with a 64 MB threshold leaves 136 MB, so a 136 MB request fails and a 100 MB
        // request succeeds.
        long totalMemory = mi.availMem - mi.threshold;
        if (mi.lowMemory || bytesRequested >= totalMemory) {
            return false;
        }
        return true;
    }
}
