package com.uc.util.system;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * The app's bridge to the system and to its native library: package and launcher queries,
 * network switches, the caller that started the app, and the native codec.
 * <p>
 * The native library (the m9 codec and the native callbacks) can't be had here: its methods are
 * plain stand-ins. Without the codec nothing is encoded or decoded (they give null), so no check
 * that rests on a decoded value can pass; the callbacks record what they are told.
 */
public final class SystemHelper {
    private static SystemHelper instance;
    private static boolean appExiting;
    private static boolean foreground;
    private static boolean crashLogsUploaded;

    private boolean externalCall;
    private boolean startFromLauncher;
    private String lastCallerName;
    private String lastPickedTime;

    private SystemHelper() {
    }

    public static synchronized SystemHelper getInstance() {
        if (instance == null) {
            instance = new SystemHelper();
        }
        return instance;
    }

    // ---- native library stand-ins

    /** Stand-in of the native m9 encoder: the codec is absent, so there is no result. */
    public byte[] nativeM9Encode(byte[] data) {
        return null;
    }

    /** Stand-in of the native m9 decoder: the codec is absent, so there is no result. */
    public byte[] nativeM9Decode(byte[] data) {
        return null;
    }

    /** Stand-in of the native news buffer decoder: the codec is absent, so there is no result. */
    public String nativeDecodeUCNewsPbData(byte[] data) {
        return null;
    }

    /** URL-safe Base64 of the m9-encoded UTF-8 text. */
    public static String m9Base64UrlEncodeStr(String text) {
        if (text == null) {
            return null;
        }
        byte[] encoded = getInstance().nativeM9Encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (encoded == null) {
            return null;
        }
        return Base64.encodeToString(encoded, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The reverse of {@link #m9Base64UrlEncodeStr}; null when the text is not Base64. */
    public static String urlBase64m9DecodeStr(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] data = getInstance().nativeM9Decode(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP));
            if (data == null) {
                return null;
            }
            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The MD5 of the app's signing certificate, in hex; "" when it can't be read. */
    public static String getUCMSignatureMD5() {
        Context c = AppContext.context;
        if (c == null) {
            return "";
        }
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Undoes a parameter payload's coding: m9 first when it is encoded, then inflate when it is
     * zipped (gzip or zlib). Gives null when the data can't be unzipped.
     */
    public static byte[] decodeAndUnzipData(boolean encoded, boolean zipped, byte[] data) {
        if (data == null) {
            return null;
        }
        if (encoded) {
            data = getInstance().nativeM9Decode(data);
        }
        if (data == null || !zipped) {
            return data;
        }
        try {
            InputStream in = data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b
                    ? new GZIPInputStream(new ByteArrayInputStream(data))
                    : new InflaterInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /** Tells the native side whether the app is in the foreground. */
    public static void nativeSetForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static void nativeSetCrashLogFilesUploaded() {
        crashLogsUploaded = true;
    }

    /** Hands the picked date and time to the page that asked for it. */
    public void nativeCallBackByDateTimePicker(String time) {
        lastPickedTime = time;
    }

    // ---- app state

    public static void setAppExitFlag() {
        appExiting = true;
    }

    public static boolean isAppExiting() {
        return appExiting;
    }

    /** True when none of the app's activities is in the foreground. */
    public static boolean isRunningInBackground() {
        Context c = AppContext.context;
        if (c == null) {
            return !foreground;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
        if (procs == null) {
            return !foreground;
        }
        for (ActivityManager.RunningAppProcessInfo p : procs) {
            if (p.processName.equals(c.getPackageName())) {
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean isRunnningInBackgroundOrScreenLock() {
        Context c = AppContext.context;
        KeyguardManager km = c == null ? null : (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        return isRunningInBackground() || (km != null && km.isKeyguardLocked());
    }

    /** True when this process is one of the app's service processes (its name has a ':'). */
    public static boolean isService() {
        Context c = AppContext.context;
        if (c == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am == null ? null : am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo p : procs) {
                if (p.pid == pid) {
                    return p.processName.indexOf(':') >= 0;
                }
            }
        }
        return false;
    }

    /** True when the installed app was updated over an older version. */
    public static boolean isUpgraded(Context c) {
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    public void setExternalCallFlag(boolean value) {
        externalCall = value;
    }

    public boolean isExternalCall() {
        return externalCall;
    }

    public boolean isStartFromLauncher() {
        return startFromLauncher;
    }

    public void setIsStartFromLauncher(boolean value) {
        startFromLauncher = value;
    }

    public String getLastCallerName() {
        return lastCallerName;
    }

    public void setLastCallerName(String name) {
        lastCallerName = name;
    }

    /** Brings the app that started this one back to the front. */
    public void returnToCaller(Context c) {
        if (c == null || lastCallerName == null) {
            return;
        }
        Intent intent = c.getPackageManager().getLaunchIntentForPackage(lastCallerName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        }
        lastCallerName = null;
    }

    // ---- system

    public static String getCpuArch() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * Free bytes of a storage: 0 the external storage, else the data folder; unit 1 gives bytes
     * available to the app, else all free bytes.
     */
    public static long getSpace(int storage, int unit) {
        File dir = storage == 0 ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        try {
            StatFs fs = new StatFs(dir.getPath());
            return unit == 1 ? fs.getAvailableBytes() : fs.getFreeBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The proxy of the current access point as "host:port"; null when there is none. */
    public static String getApnProxy() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.length() == 0) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        return port == null ? host : host + ":" + port;
    }

    /** The packages of the home-screen apps. */
    public static List<String> getLaunchers(Context c) {
        List<String> out = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo ri : c.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            out.add(ri.activityInfo.packageName);
        }
        return out;
    }

    public static boolean isAirplaneModeOn(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** Opens the airplane-mode settings (apps can't switch it); true when they opened. */
    public static boolean enableAirPlaneMode(Context c, boolean on) {
        return startActivity(c, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public static boolean enableWIFI(Context c, boolean on) {
        WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.setWifiEnabled(on);
    }

    /** Opens the mobile data settings (apps can't switch it); true when they opened. */
    public static boolean enableMobileConnection(Context c, boolean on) {
        return startActivity(c, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    public void openWifiSetting(Context c) {
        startActivity(c, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void openAccessPointSetting(Context c) {
        startActivity(c, new Intent(Settings.ACTION_APN_SETTINGS));
    }

    private static boolean startActivity(Context c, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /** Tells the media scanner of a new file. */
    public void sendBroadcast(Context c, String path) {
        c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Opens the url in another app that handles it; true when one did. */
    public boolean openUrlByOtherApp(Context c, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> handlers = c.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : handlers) {
            if (!ri.activityInfo.packageName.equals(c.getPackageName())) {
                intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                return startActivity(c, intent);
            }
        }
        return false;
    }

    /** Hands the download to the app's download service; false when it can't take it. */
    public boolean callUCDL(Context c, String url, String cookie, String referer, String userAgent) {
        return false;
    }

    public boolean alipayIsInstall() {
        return SystemUtil.isPackageInstalled("com.eg.android.AlipayGphone");
    }

    /** Opens the barcode scanner of the app once its dex is loaded. */
    /** Starts the scanner, showing its result. */
    public void startBarcodeScan(Context c, boolean fromShortcut, boolean continuous) {
        startBarcodeScan(c, fromShortcut, continuous, true);
    }

    public void startBarcodeScan(Context c, boolean fromShortcut, boolean continuous, boolean showResult) {
        DexLoader.loadDexWithCallback(DexModule.BARCODE, new DexLoadNotifier(this, c, fromShortcut, continuous));
    }

    /** The barcode dex is loaded: starts the scanner. */
    void onDexLoaded(Context c, boolean fromShortcut, boolean continuous) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.setPackage(c.getPackageName());
        if (c instanceof android.app.Activity) ((android.app.Activity) c).startActivityForResult(intent, 5);
        else startActivity(c, intent);
    }

    /** "name|versionName|versionCode" of each installed package named, one a line. */
    public String queryAppsInfo(Context c, List<?> packageNames) {
        StringBuilder sb = new StringBuilder();
        if (packageNames == null) {
            return "";
        }
        for (Object name : packageNames) {
            String[] info = getAppInfoByPackageName(c, String.valueOf(name));
            if (info != null) {
                sb.append(name).append('|').append(info[1]).append('|').append(info[2]).append('\n');
            }
        }
        return sb.toString();
    }

    /** The installed packages, one a line; flags 1 gives the system apps only, 2 the user apps only. */
    public String getInstalledApks(Context c, int flags) {
        StringBuilder sb = new StringBuilder();
        for (PackageInfo p : c.getPackageManager().getInstalledPackages(0)) {
            boolean system = p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (flags == 1 && !system || flags == 2 && system) {
                continue;
            }
            sb.append(p.packageName).append('|').append(p.versionName).append('|').append(p.versionCode).append('\n');
        }
        return sb.toString();
    }

    /** {label, versionName, versionCode} of the package; null when it is not installed. */
    public String[] getAppInfoByPackageName(Context c, String packageName) {
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo p = pm.getPackageInfo(packageName, 0);
            return new String[]{String.valueOf(pm.getApplicationLabel(p.applicationInfo)), p.versionName,
                    String.valueOf(p.versionCode)};
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createBitmap(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public String getCurrentIAPName() {
        return AppInfo.getAccessPointName();
    }
}
