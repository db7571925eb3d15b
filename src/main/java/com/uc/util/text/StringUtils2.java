package com.uc.util.text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.uc.util.assistant.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Null-safe string helpers. */
public class StringUtils2 {
    protected StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True when the text is null, empty or only white space. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /** True when the text has content and is not the text "null". */
    public static boolean isValid(String s) {
        return !isBlank(s) && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsString(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsStr(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean areEqual(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return isSameIgnoreCase(a, b);
    }

    /** True when both are given and equal, case aside. */
    public static boolean matches(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static String removePrefix(String s, String prefix) {
        return startsWith(s, prefix) ? s.substring(prefix.length()) : s;
    }

    /** The text without leading and trailing white space; null gives "". */
    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    public static String normalize(String s) {
        return s == null ? null : s.trim();
    }

    public static String truncate(String s, int max) {
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public static String replace(String s, String target, String replacement) {
        return s == null || target == null ? s : s.replace(target, replacement == null ? "" : replacement);
    }

    /**
     * Splits at each occurrence of the separator, taken literally. Empty parts inside are kept,
     * trailing empty parts are dropped; null or empty text gives an empty array.
     */
    public static String[] split(String s, String separator) {
        List<String> parts = splitToList(s, separator);
        int n = parts.size();
        while (n > 0 && parts.get(n - 1).length() == 0) {
            n--;
        }
        return parts.subList(0, n).toArray(new String[n]);
    }

    /** Splits like {@link #split}, dropping every empty part. */
    public static String[] tokenize(String s, String separator) {
        List<String> parts = splitToList(s, separator);
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (p.length() > 0) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }

    public static List<String> splitToList(String s, String separator) {
        List<String> out = new ArrayList<>();
        if (isEmpty(s)) {
            return out;
        }
        if (isEmpty(separator)) {
            out.add(s);
            return out;
        }
        int start = 0;
        int pos;
        while ((pos = s.indexOf(separator, start)) >= 0) {
            out.add(s.substring(start, pos));
            start = pos + separator.length();
        }
        out.add(s.substring(start));
        return out;
    }

    public static String join(Collection<?> items, String separator) {
        return items == null ? "" : join(items.toArray(), separator);
    }

    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0 && separator != null) {
                    sb.append(separator);
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public static String join(CharSequence... parts) {
        return concat(parts);
    }

    /** The parts one after another; a null part counts as "". */
    public static String concat(CharSequence... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (CharSequence p : parts) {
                if (p != null) {
                    sb.append(p);
                }
            }
        }
        return sb.toString();
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int toInt(String s, int def) {
        return parseInt(s, def);
    }

    public static double parseDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String s) {
        return parseDouble(s);
    }

    public static boolean parseBoolean(String s) {
        return s != null && ("true".equalsIgnoreCase(s.trim()) || "1".equals(s.trim()));
    }

    public static boolean isNumeric(String s) {
        return !isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static boolean isValidUrl(String s) {
        return startsWithIgnoreCase(s, "http://") || startsWithIgnoreCase(s, "https://");
    }

    public static boolean isValidPath(String path) {
        return !isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ENGLISH);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif")
                || p.endsWith(".bmp") || p.endsWith(".webp");
    }

    /**
     * Compares dotted version numbers part by part ("2.10" is above "2.9"); a missing part
     * counts as 0. Gives a negative number, 0 or a positive number.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = split(a == null ? "" : a, ".");
        String[] pb = split(b == null ? "" : b, ".");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseInt(pa[i], 0) : 0;
            int vb = i < pb.length ? parseInt(pb[i], 0) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compareVersions(String a, String b) {
        return compareVersion(a, b);
    }

    /** Puts the arguments in for "[spstr1]", "[spstr2]", ... */
    public static String replaceStrPlaceholders(String src, String[] args) {
        if (src != null && args != null) {
            for (int i = 0; i < args.length; i++) {
                src = src.replace("[spstr" + (i + 1) + "]", String.valueOf(args[i]));
            }
        }
        return src;
    }

    public static String replaceIntPlaceholders(String src, int[] args) {
        return format(src, args);
    }

    public static String format(String src, String[] args) {
        return replaceStrPlaceholders(src, args);
    }

    public static String format(String src, int[] args) {
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = String.valueOf(args[i]);
        }
        return replaceStrPlaceholders(src, texts);
    }

    public static String formatArgs(String src, String[] args) {
        return replaceStrPlaceholders(src, args);
    }

    public static String replaceParams(String src, String[] args) {
        return replaceStrPlaceholders(src, args);
    }

    /** URL-decodes the text (UTF-8); text that is not well formed is given back as it is. */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    public static String digest(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(getBytes(s, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    public static byte[] getBytes(String s, String charset) {
        if (s == null) {
            return new byte[0];
        }
        try {
            return s.getBytes(charset);
        } catch (IOException e) {
            return s.getBytes();
        }
    }

    public static String readStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /** A setting whose change the core is told of: every named one. */
    public static boolean shouldNotify(String key) {
        return !isEmpty(key);
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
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
