package com.MelvaLor.Public.Util;

import android.content.Context;

/** The application context the engine was started with. */
public final class ContextProvider {
    private static Context sApplicationContext;

    private ContextProvider() {
    }

    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }

    /** null until the engine is started. */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
