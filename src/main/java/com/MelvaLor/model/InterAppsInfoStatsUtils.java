package com.MelvaLor.model;

import android.content.Context;

import com.uc.util.hosts.PrefsHelper;
import com.uc.util.system.SystemHelper;

/**
 * The installed-apps stats ("app_upload"): gathered off the main thread by InstalledApksTask,
 * which saves the time of each upload; one upload a day at most.
 */
public final class InterAppsInfoStatsUtils {
    private static final String KEY_LAST_UPLOAD = "55904F6DE400CAD1022F94FB1E6622A3";
    private static final long INTERVAL = 24L * 60 * 60 * 1000;

    private InterAppsInfoStatsUtils() {
    }

    /** Starts the gathering unless the last upload is less than a day old. */
    public static void addApksInfoStats() {
        long last = PrefsHelper.getLong(KEY_LAST_UPLOAD, 0L);
        if (Math.abs(System.currentTimeMillis() - last) >= INTERVAL) {
            new InstalledApksTask().execute();
        }
    }

    /** The user-installed packages, "name|versionName|versionCode" one a line. */
    public static String getInstalledApksInfoJustForIntel(Context context) {
        return context == null ? null : SystemHelper.getInstance().getInstalledApks(context, 2);
    }
}
