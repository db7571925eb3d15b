package com.uc.browser.channel.base;

import android.os.Build;

import java.nio.charset.StandardCharsets;

/**
 * The texts of the sync protocol (UTF-8 bytes on the wire) and the device facts a sync request
 * names.
 */
public final class FingerprintUtil {
    public static final String brand = Build.BRAND;
    public static final String model = Build.MODEL;
    public static final String deviceId = Build.FINGERPRINT;
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String serial = Build.SERIAL;

    /** A text as it goes on the wire; null stays null. */
    public static byte[] encodeText(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    /** A text from the wire; a missing one reads as empty. */
    public static String decodeText(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
