package com.uc.util.device;

import android.os.Build;

/** The platform's API level. */
public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
