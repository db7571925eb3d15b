package com.MelvaLor.webkit.helper;

import android.content.Context;

/** Registers the engine's memory callbacks with the application. */
public final class ContextHelper {
    /** Told of configuration changes, low memory and memory trims. */
    public interface ComponentCallbacks2 extends android.content.ComponentCallbacks2 {
    }

    private ContextHelper() {
    }

    public static void registerComponentCallbacks(Context context, ComponentCallbacks2 callbacks) {
        context.registerComponentCallbacks(callbacks);
    }
}
