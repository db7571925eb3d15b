/*
 * Reflective wrappers around the platform's android.os.Trace section calls, resolved once at class
 * load. Tracing does nothing until enabled is set true, and missing methods or failed invokes are
 * silently ignored.
 */
package com.MelvaLor.webkit.helper;

import java.lang.reflect.Method;

public final class TraceHelper
{
    /**
     * Starts false; begin and end calls are skipped while it stays false.
     */
    public static boolean enabled;
    public static final String[] traceCategories;
    private static Method traceBeginMethod;
    private static Class traceClass;
    private static Method traceCounterMethod;
    private static Method traceEndMethod;

    static {
        TraceHelper.traceClass = null;
        TraceHelper.enabled = false;
        TraceHelper.traceBeginMethod = null;
        TraceHelper.traceEndMethod = null;
        TraceHelper.traceCounterMethod = null;
        traceCategories = new String[] { "Graphics", "Input", "View", "WebView", "Window Manager", "Activity Manager", "Sync Manager", "Audio", "Video", "Camera" };
        try {
            TraceHelper.traceClass = Class.forName("android.os.Trace");
            TraceHelper.traceBeginMethod = TraceHelper.traceClass.getMethod("traceBegin", Long.TYPE, String.class);
            TraceHelper.traceEndMethod = TraceHelper.traceClass.getMethod("traceEnd", Long.TYPE);
            TraceHelper.traceCounterMethod = TraceHelper.traceClass.getMethod("traceCounter", Long.TYPE, String.class, Integer.TYPE);
        }
        catch (Throwable t) {}
    }

    /**
     * Each traceBegin should be matched by a traceEnd on the same thread, because the platform
     * closes the most recently opened section.
     */
    public static void traceBegin(final String s) {
        if (TraceHelper.enabled && TraceHelper.enabled && TraceHelper.traceBeginMethod != null) {
            try {
                TraceHelper.traceBeginMethod.invoke(null, 16L, s);
            }
            catch (Throwable t) {}
        }
    }

    public static void traceEnd() {
        if (TraceHelper.enabled && TraceHelper.enabled && TraceHelper.traceEndMethod != null) {
            try {
                TraceHelper.traceEndMethod.invoke(null, 16L);
            }
            catch (Throwable t) {}
        }
    }
}
