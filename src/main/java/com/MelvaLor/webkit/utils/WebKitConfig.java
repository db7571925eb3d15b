package com.MelvaLor.webkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/** The device figures the engine starts with: display sizes, density and memory. */
public final class WebKitConfig {
    private static Context sContext;
    private static int sWindowWidth;
    private static int sWindowHeight;
    private static int sScreenWidth;
    private static int sScreenHeight;
    private static int sDensityDpi;

    private WebKitConfig() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        refresh();
    }

    /** Reads the display again, after a rotation or a window size change. */
    public static void refresh() {
        if (sContext == null) {
            return;
        }
        WindowManager wm = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        sWindowWidth = size.x;
        sWindowHeight = size.y;
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        sScreenWidth = real.widthPixels;
        sScreenHeight = real.heightPixels;
        sDensityDpi = real.densityDpi;
    }

    public static int getWindowWidth() {
        return sWindowWidth;
    }

    public static int getWindowHeight() {
        return sWindowHeight;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static int getDensityDpi() {
        return sDensityDpi;
    }

    /** The screen's shorter side, in pixels, whatever the rotation. */
    public static int getWidth() {
        return Math.min(sScreenWidth, sScreenHeight);
    }

    /** The screen's longer side, in pixels. */
    public static int getHeight() {
        return Math.max(sScreenWidth, sScreenHeight);
    }

    /** The memory the system has free, in bytes; 0 before init. */
    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info != null ? info.availMem : 0L;
    }

    /** The device's memory, in bytes; 0 before init. */
    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info != null ? info.totalMem : 0L;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        if (sContext == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
