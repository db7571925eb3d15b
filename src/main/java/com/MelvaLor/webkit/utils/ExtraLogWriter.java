package com.MelvaLor.webkit.utils;

import android.content.Context;
import android.util.Log;

/** The engine's extra log: lines at or above the level set go to the system log. */
public final class ExtraLogWriter {
    private static final String TAG = "ExtraLog";
    private static int sMinLevel = Log.INFO;
    private static boolean sInitialized;

    private ExtraLogWriter() {
    }

    /** Debuggable builds log from the debug level on. */
    public static void init(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        sMinLevel = debuggable ? Log.DEBUG : Log.INFO;
        sInitialized = true;
    }

    /** level is one of android.util.Log's priorities. Nothing is written before init. */
    public static void log(int level, String message) {
        if (sInitialized && level >= sMinLevel && message != null) {
            Log.println(level, TAG, message);
        }
    }
}
