package com.uc.util.codec;

import android.util.Base64;

/** Puts bytes into a URL parameter: URL-safe Base64, one line, no padding. */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
