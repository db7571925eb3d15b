package com.uc.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.MelvaLor.app.AppContext;

/**
 * The state of the network and of the app as the app sees it. The network state comes from the
 * system's connectivity service; the network receiver may hand in the last state it read
 * ({@link #setCachedNetworkState}), which then answers until it is cleared.
 */
public final class AppInfo {
    private static NetworkState cached;

    private AppInfo() {
    }

    private static Context context() {
        return AppContext.context;
    }

    /** Starts answering from the system (drops any cached state). */
    public static void initialize() {
        cached = null;
    }

    public static void refresh() {
        cached = null;
    }

    public static void resetState() {
        cached = null;
    }

    public static void setCachedNetworkState(NetworkState state) {
        cached = state;
    }

    /** True once the app context is set, so the system can be asked. */
    public static boolean isReady() {
        return context() != null;
    }

    public static boolean isActive() {
        return isReady();
    }

    public static boolean isSupported() {
        return isReady();
    }

    public static NetworkInfo getNetworkInfo() {
        if (cached != null && cached.networkInfo != null) {
            return cached.networkInfo;
        }
        Context c = context();
        if (c == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static NetworkInfo getActiveNetworkInfo() {
        return getNetworkInfo();
    }

    public static boolean isConnected() {
        if (cached != null) {
            return cached.connected;
        }
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean hasNetwork() {
        return isConnected();
    }

    public static boolean canConnectNetwork() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        if (cached != null) {
            return cached.available;
        }
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    /** The ConnectivityManager type of the active network (TYPE_WIFI, TYPE_MOBILE, ...); -1 for none. */
    public static int getNetworkType() {
        if (cached != null) {
            return cached.connected ? cached.type : -1;
        }
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isWifi() {
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    public static boolean isMobileConnected() {
        return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isRoaming() {
        if (cached != null) {
            return cached.roaming;
        }
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isRoaming();
    }

    public static String getExtraInfo() {
        if (cached != null) {
            return cached.extraInfo;
        }
        NetworkInfo info = getNetworkInfo();
        return info == null ? null : info.getExtraInfo();
    }

    /** "wifi" over wifi, the access point's name over a mobile network, "" without one. */
    public static String getAccessPointName() {
        if (!isConnected()) {
            return "";
        }
        if (isWifi()) {
            return "wifi";
        }
        String apn = getExtraInfo();
        return apn == null || apn.length() == 0 ? getMobileNetworkName() : apn.toLowerCase();
    }

    public static String getApnName() {
        return getAccessPointName();
    }

    public static String getNetworkName() {
        return getAccessPointName();
    }

    /** "wifi", "mobile" or "" without a network. */
    public static String getNetworkTypeName() {
        if (!isConnected()) {
            return "";
        }
        return isWifi() ? "wifi" : "mobile";
    }

    /** The mobile network's kind: "2g", "3g", "4g" or "5g"; "" when unknown. */
    public static String getMobileNetworkName() {
        NetworkInfo info = getNetworkInfo();
        if (info == null) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "";
            default:
                return "3g";
        }
    }

    public static boolean isHighSpeedNetwork() {
        if (isWifi()) {
            return true;
        }
        String kind = getMobileNetworkName();
        return isMobileConnected() && ("4g".equals(kind) || "5g".equals(kind) || "3g".equals(kind));
    }

    public static boolean isFastNetwork() {
        return isHighSpeedNetwork();
    }

    /** True over a WAP access point (its name ends in "wap"). */
    public static boolean isWapNetwork() {
        String apn = getExtraInfo();
        return isMobileConnected() && apn != null && apn.toLowerCase().endsWith("wap");
    }

    public static boolean isNetworkMetered() {
        Context c = context();
        if (c == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }

    public static boolean canDownloadSilently() {
        return isWifi();
    }

    public static boolean isUploadAllowed() {
        return isWifi();
    }

    public static boolean isPromotionAllowed() {
        return isConnected();
    }

    public static boolean isWifiSwitchOn() {
        Context c = context();
        WifiManager wm = c == null ? null : (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    public static boolean isWifiSettingSupported() {
        return context() != null;
    }

    public static boolean isMobileNetworkSwitchOn() {
        Context c = context();
        return c != null && Settings.Global.getInt(c.getContentResolver(), "mobile_data", 1) == 1;
    }

    /** The wifi signal strength in dBm; 0 without wifi. */
    public static int getRssi() {
        Context c = context();
        WifiManager wm = c == null ? null : (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? 0 : info.getRssi();
    }

    public static String getImei() {
        Context c = context();
        return c == null ? "" : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    public static int getProxyPort() {
        try {
            return Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True while one of the app's activities is in the foreground. */
    public static boolean isForeground() {
        return !SystemHelper.isRunningInBackground();
    }

    public static boolean isLowMemoryDevice() {
        Context c = context();
        ActivityManager am = c == null ? null : (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isLowEndDevice() {
        return isLowMemoryDevice();
    }

    public static boolean isHighPerformance() {
        return !isLowMemoryDevice() && Runtime.getRuntime().availableProcessors() >= 4;
    }

    public static boolean isHardwareDecodeSupported() {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }
}
