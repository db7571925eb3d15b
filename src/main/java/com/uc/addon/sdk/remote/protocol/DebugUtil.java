package com.uc.addon.sdk.remote.protocol;

import android.util.Log;

/** Assertions of the add-on SDK: a failed one is logged, never thrown. */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static void uc_assert(boolean condition, String message) {
        if (!condition) {
            Log.w("AddonSdk", "assert failed: " + message);
        }
    }
}
