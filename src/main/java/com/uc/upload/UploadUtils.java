package com.uc.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/** Helpers of the stats uploader: text checks, the cache file of a version and the network state. */
final class UploadUtils {
    /** Below this much free space no cache file is written. */
    static final long MIN_FREE_BYTES = 1024L * 1024L;

    private UploadUtils() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The number in the text, or 0 when there is none. */
    static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Cache files are named by version number: "<cache_path>/<vno>.wa". */
    static String getCacheFilePath(long vno) {
        return UploadConfig.getInstance().getCachePath() + File.separator + vno + ".wa";
    }

    static boolean isStorageAvailable() {
        String path = UploadConfig.getInstance().getCachePath();
        if (isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() && dir.getUsableSpace() >= MIN_FREE_BYTES;
    }

    static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
