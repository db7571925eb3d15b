package com.uc.util.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Start-up checks of the installed package, made once per process from the launcher activity:
 * whether this is the first start of a new install or update, in which case the device id is read
 * from the phone again rather than from the saved file.
 */
public final class PlayerWrapperFactory {
    private static final String PREFS = "install_stamp";
    private static final String KEY_STAMP = "last_update_time";

    private static Boolean refreshDeviceId;

    /** Forgets the last answer, so the next check reads the package again. */
    public static synchronized void init() {
        refreshDeviceId = null;
    }

    /**
     * True on the first check after the package was installed or updated; the package's update
     * time is then saved, so later checks give false until the next update.
     */
    public static synchronized boolean shouldRefreshDeviceId(Context context) {
        if (refreshDeviceId != null) {
            return refreshDeviceId.booleanValue();
        }
        boolean refresh = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getLong(KEY_STAMP, -1L) != info.lastUpdateTime) {
                prefs.edit().putLong(KEY_STAMP, info.lastUpdateTime).commit();
                refresh = true;
            }
        } catch (Exception e) {
            refresh = false;
        }
        refreshDeviceId = Boolean.valueOf(refresh);
        return refresh;
    }
}
