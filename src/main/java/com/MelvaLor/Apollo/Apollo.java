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

    /** The stand-in ships with the app, so it is always installed. */
    public static boolean isInstalled(Context context) {
        return true;
    }

    /** The stand-in's version is the one the app requires. */
    public static String getVersion() {
        return Global.getRequiredVersion();
    }

    /** The version as the settings page shows it. */
    public static String getDisplayVersion() {
        return "Apollo " + getVersion();
    }

    /**
     * True when installed is of the required version's series (same first number) and not older
     * than it, comparing dotted numbers part by part ("2.10" is newer than "2.9"). A missing or
     * non-numeric version is never compatible.
     */
    public static boolean isVersionCompatible(String required, String installed) {
        if (required == null || installed == null) {
            return false;
        }
        String[] need = required.trim().split("\\.");
        String[] have = installed.trim().split("\\.");
        try {
            if (Integer.parseInt(need[0]) != Integer.parseInt(have[0])) {
                return false;
            }
            for (int i = 1; i < Math.max(need.length, have.length); i++) {
                int n = i < need.length ? Integer.parseInt(need[i]) : 0;
                int h = i < have.length ? Integer.parseInt(have[i]) : 0;
                if (h != n) {
                    return h > n;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public static String getChildVer() {
        return "0";
    }
}
