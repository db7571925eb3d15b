/*
 * Static helpers for the wallet APK. They read versions and package names from archives or
 * installed packages, compare dotted version strings, build the view intent checked by
 * AlipayComponentDisabler, and hash a downloaded file. Most lookups turn failures into null, false
 * or -1.
 */
package com.uc.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class AlipayPackageUtil {
    /**
     * Held only for getInstance; every helper is static.
     */
    private static AlipayPackageUtil instance = null;

    private AlipayPackageUtil() {
    }

    public static AlipayPackageUtil getInstance() {
        if (instance == null) {
            instance = new AlipayPackageUtil();
        }
        return instance;
    }

    public static String extractTaskName(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Returns the text between the last alipay_wallet_ prefix (14 characters) and the last
        // dot. For example, /sdcard/alipay_wallet_8.3.0.apk gives 8.3.0.
        return str.substring(str.lastIndexOf("alipay_wallet_") + 14, str.lastIndexOf("."));
    }

    /**
     * Returns 1, 0 or -1. An empty first string gives -1 even when both are empty.
     */
    public static int compareVersions(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (TextUtils.isEmpty(str2)) {
            return 1;
        }
        String[] parts = StringUtils2.split(str, ".");
        String[] parts2 = StringUtils2.split(str2, ".");
        // More segments wins before any value is read, so 1.0.0 against 2.0 gives 1.
        if (parts.length > parts2.length) {
            return 1;
        }
        if (parts.length < parts2.length) {
            return -1;
        }
        // Segments compare as integers, so 8.3.10 against 8.3.9 gives 1 because 10 > 9 at index 2.
        // A non-numeric segment makes Integer.valueOf throw.
        for (int i = 0; i < parts.length; i++) {
            int valueOf = Integer.valueOf(parts[i]).intValue();
            int valueOf2 = Integer.valueOf(parts2[i]).intValue();
            if (valueOf > valueOf2) {
                return 1;
            }
            if (valueOf2 > valueOf) {
                return -1;
            }
        }
        return 0;
    }

    public static boolean isAlipayInstalled(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    // A missing package throws NameNotFoundException, which is caught, and the
                    // method returns false.
                    if (packageManager.getApplicationInfo("com.eg.android.AlipayGphone", 0) != null) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return false;
    }

    public static boolean isApkForPackage(Context context, String str, String str2) {
        // Flag 1 is GET_ACTIVITIES. An unreadable archive gives null and so false. str2 must not
        // be null.
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(str, 1);
        return packageArchiveInfo != null && packageArchiveInfo.applicationInfo != null && str2.equals(packageArchiveInfo.applicationInfo.packageName);
    }

    public static int getApkVersionCode(Context context, String str) {
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(str, 1);
        if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
            return -1;
        }
        // An archive that cannot be parsed gives -1 instead of a version code.
        return packageArchiveInfo.versionCode;
    }

    public static int getInstalledVersionCode(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 1);
            return (packageInfo == null || packageInfo.applicationInfo == null) ? -1 : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives -1.
            return -1;
        }
    }

    public static Intent buildAlipayIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");
        AlipayDownloadWatcher.getInstance();
        // The install URL is appended as the last query parameter of the custom-scheme URI.
        intent.setData(Uri.parse("alipaydt://platformapi/startdt?TYPE=scheme&PARTNER_ID=YOUR_PARTNER_ID&PKG_NAME=com.eg.android.AlipayGphone&URL=" + AlipayDownloadWatcher.getInstallUrl()));
        return intent;
    }

    public static String computeFileMd5(String str) {
        String str2 = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                byte[] bArr = new byte[1024];
                FileInputStream fileInputStream = new FileInputStream(new File(str));
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                while (true) {
                    // Reads 1 KB at a time. read returns -1 at end of file, which ends the loop.
                    int read = fileInputStream.read(bArr);
                    if (read <= 0) {
                        break;
                    }
                    messageDigest.update(bArr, 0, read);
                }
                // The 16-byte MD5 digest is hex-encoded before the stream is closed.
                str2 = BytesUtil.toHexString(messageDigest.digest(), "");
                fileInputStream.close();
                return str2;
            } catch (Throwable th) {
            }
        }
        // Still null here on empty input or after any error, such as a missing file.
        return str2;
    }
}
