/*
 * Device capability checks. The high-end test combines the low-end flag, screen size and available
 * memory. The memory class lookup prefers the large memory class, reached through reflection.
 */
package com.MelvaLor.webkit.helper;

import android.app.ActivityManager;

import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.utils.WebKitConfig;

import java.lang.reflect.Method;

public final class MemoryClassHelper
{
    private static Class activityManagerClass;
    private static Method largeMemoryClassMethod;

    static {
        MemoryClassHelper.activityManagerClass = ActivityManager.class;
        MemoryClassHelper.largeMemoryClassMethod = null;
        try {
            MemoryClassHelper.largeMemoryClassMethod = MemoryClassHelper.activityManagerClass.getMethod("getLargeMemoryClass", (Class<?>[])new Class[0]);
        }
        catch (Throwable t) {}
    }

    public static boolean isHighEndDevice() {
        boolean b = false;
        if (!UCMobileWebKit.isLowEndDevice()) {
            final int height = WebKitConfig.getHeight();
            // Memory only matters when both dimensions are small: 540x960 needs at least 536870912
            // available, while 720x1280 or 600x1400 counts as high-end regardless.
            if (WebKitConfig.getWidth() < 720 && height < 1280) {
                b = (WebKitConfig.getAvailableMemory() >= 536870912L);
            }
            else {
                b = true;
            }
        }
        return b;
    }

    public static int getMemoryClassMb(final ActivityManager activityManager) {
        if (MemoryClassHelper.largeMemoryClassMethod != null) {
            try {
                return (int)MemoryClassHelper.largeMemoryClassMethod.invoke(activityManager, new Object[0]);
            }
            catch (Throwable t) {}
        }
        // This is reached when the large-class method is absent or its invoke fails.
        return activityManager.getMemoryClass();
    }
}
