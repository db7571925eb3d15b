package com.MelvaLor.app.util;

import android.content.pm.PackageInfo;

import com.MelvaLor.app.AppContext;

/** The installed package's version. */
public final class AppVersion {
    private AppVersion() {
    }

    private static PackageInfo info() {
        try {
            return AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** 0 when the package can't be read. */
    public static int getVersionCode() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }

    /** "" when the package can't be read. */
    public static String getVersionName() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
