package com.uc.util.system;

import android.content.Context;

/** The active network's kind, as AppInfo reads it. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isWifiConnected(Context context) {
        return AppInfo.isWifiConnected();
    }

    public static boolean isMobileConnected(Context context) {
        return AppInfo.isMobileConnected();
    }

    public static boolean isWifiNetwork() {
        return AppInfo.isWifiConnected();
    }

    public static boolean isMobileNetwork() {
        return AppInfo.isMobileConnected();
    }

    /** The access point's name: "wifi", the APN, or the mobile network's kind. */
    public static String getAccessPointType() {
        return AppInfo.getAccessPointName();
    }
}
