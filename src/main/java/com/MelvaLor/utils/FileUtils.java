package com.MelvaLor.utils;

import android.content.Context;
import android.os.Build;

import com.uc.util.codec.XorProtocol;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/** Small file, text, system and reflection helpers of the network and media code. */
public final class FileUtils {
    private static String dataDirPath;

    private FileUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            // nothing to do: the stream is given up either way
        }
    }

    /** A literal IPv4 or IPv6 address rather than a host name. */
    public static boolean isIpAddress(String host) {
        if (isEmpty(host)) {
            return false;
        }
        if (host.indexOf(':') >= 0) {
            return host.matches("\\[?[0-9A-Fa-f:.]+\\]?");
        }
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() == 0 || part.length() > 3 || !part.matches("\\d+")
                    || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /** The value of the system property; "" when it is unset or can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The object serialized in the file; null when there is none or it can't be read. */
    public static Object readObject(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        ObjectInputStream objIn = null;
        try {
            in = new FileInputStream(file);
            objIn = new ObjectInputStream(in);
            return objIn.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(objIn);
            closeQuietly(in);
        }
    }

    /** Serializes the object into the file; false when it can't be written. */
    public static boolean writeObject(File file, Object obj) {
        FileOutputStream out = null;
        ObjectOutputStream objOut = null;
        try {
            out = new FileOutputStream(file);
            objOut = new ObjectOutputStream(out);
            objOut.writeObject(obj);
            objOut.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(objOut);
            closeQuietly(out);
        }
    }

    /** The value of the object's first field (its class's or a superclass's) of the type. */
    public static Object getFieldByType(Object obj, Class type) {
        for (Class c = obj == null ? null : obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        return field.get(obj);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(long msec) {
        long seconds = msec / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /** The largest size of the video's aspect that fits the view, as {width, height}. */
    public static int[] fitSize(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return new int[] { viewWidth, viewHeight };
        }
        if ((long) viewWidth * videoHeight > (long) viewHeight * videoWidth) {
            return new int[] { viewHeight * videoWidth / videoHeight, viewHeight };
        }
        return new int[] { viewWidth, viewWidth * videoHeight / videoWidth };
    }

    /** Sets the file's mode, as in chmod (e.g. "771"); false when it can't be set. */
    public static boolean chmod(String path, String mode) {
        try {
            return Runtime.getRuntime().exec(new String[] { "chmod", mode, path }).waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Remembers the app's data directory (ApplicationInfo.dataDir). */
    public static void setDataDir(String dataDir) {
        dataDirPath = dataDir == null || dataDir.endsWith(File.separator) ? dataDir
                : dataDir + File.separator;
    }

    /** The app's data directory, ending with a separator; null until it is set. */
    public static String getDataDirPath() {
        return dataDirPath;
    }

    /** Takes the app's data directory from the context (see setDataDir). */
    public static void init(Context context) {
        if (context != null && context.getApplicationInfo() != null) {
            setDataDir(context.getApplicationInfo().dataDir);
        }
    }

    /** Where the network logs are written: "log" in the app's data directory (no separator at the end). */
    public static String getLogDirectory() {
        return (dataDirPath != null ? dataDirPath : "") + "log";
    }

    /** The key the app's own cached files (e.g. the referrer store) are encoded with. */
    public static final int[] cipherKey = XorProtocol.KEY_COMMON;

    /** Encodes the app's own file data with the key (the common xor codec). */
    public static byte[] encode(byte[] data, int[] key) {
        return XorProtocol.encode(data, key);
    }

    public static byte[] decode(byte[] data, int[] key) {
        return XorProtocol.decode(data, key);
    }

    /** The host in the form hosts are compared in: trimmed and lower-case; "" for null. */
    public static String normalizeHost(String host) {
        return host == null ? "" : host.trim().toLowerCase(Locale.US);
    }

    /** The map's entries as "key:value" pairs joined by the separator (e.g. "a:1;b:2"). */
    public static String joinMap(Map map, String separator, String keyValueSeparator) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(e.getKey()).append(keyValueSeparator).append(e.getValue());
            }
        }
        return sb.toString();
    }
}
