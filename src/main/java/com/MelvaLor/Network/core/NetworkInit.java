package com.MelvaLor.Network.core;

import android.content.Context;

/**
 * Starts the network stack once per process in the given mode (2: for the prefetch queue,
 * without a web view); later calls keep the first mode. A context, when given, is kept.
 */
public final class NetworkInit {
    private static int mode = -1;
    private static Context context;

    private NetworkInit() {
    }

    public static synchronized boolean init(int initMode, Context appContext) {
        if (appContext != null && context == null) {
            context = appContext.getApplicationContext();
        }
        if (mode != -1) {
            return false;
        }
        mode = initMode;
        return true;
    }

    public static synchronized int getMode() {
        return mode;
    }
}
