package com.uc.util.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.uc.util.device.DeviceInfo2;

/**
 * How this run of the app was installed, read once per process from the package and from what
 * the last run saved: a fresh install (nothing saved), an update (an older version saved), or a
 * restored install (saved data of another installation, as a backup restore brings).
 */
public final class InstallStateHelper {
    private static final String PREFS = "install_state";
    private static final String KEY_VERSION = "version_code";
    private static final String KEY_FIRST_INSTALL = "first_install_time";

    private static boolean loaded;
    private static int previousVersionCode;
    private static boolean fresh;
    private static boolean restored;

    private InstallStateHelper() {
    }

    private static synchronized void load(Context context) {
        if (loaded || context == null) {
            return;
        }
        loaded = true;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            previousVersionCode = prefs.getInt(KEY_VERSION, 0);
            long savedFirstInstall = prefs.getLong(KEY_FIRST_INSTALL, 0L);
            fresh = previousVersionCode == 0;
            restored = !fresh && savedFirstInstall != 0L && savedFirstInstall != info.firstInstallTime;
            if (previousVersionCode == info.versionCode) {
                previousVersionCode = 0;
            }
            prefs.edit().putInt(KEY_VERSION, info.versionCode)
                    .putLong(KEY_FIRST_INSTALL, info.firstInstallTime).commit();
        } catch (Exception e) {
            fresh = false;
            restored = false;
        }
    }

    /** The first run after the app was installed. */
    public static boolean isFreshInstall(Context context) {
        load(context);
        return fresh;
    }

    /** The data came from another installation (a restored backup). */
    public static boolean isRestoredInstall(Context context) {
        load(context);
        return restored;
    }

    /** The version this run updated from; 0 when it is no update. */
    public static int getPreviousVersionCode(Context context) {
        load(context);
        return previousVersionCode;
    }

    public static boolean isLowEndDevice(Context context) {
        return DeviceInfo2.isLowEndDevice();
    }
}
