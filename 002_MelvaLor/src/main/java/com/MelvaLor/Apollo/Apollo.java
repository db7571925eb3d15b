/*
 * Stand-in for the Apollo player's loader: its native engine can't be had. The Java side in this
 * package plays through android.media.MediaPlayer, so nothing needs loading.
 */
package com.MelvaLor.Apollo;

import android.content.Context;

public final class Apollo {
    private static boolean sLoaded;

    private Apollo() {}

    /** True once a SmartMediaPlayer has been made, as the engine would then be in memory. */
    public static boolean isPlaySoInMemory() {
        return sLoaded;
    }

    static void markLoaded() {
        sLoaded = true;
    }

    public static boolean isInitialized(Context context) {
        return true;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static String getChildVer() {
        return "0";
    }
}
