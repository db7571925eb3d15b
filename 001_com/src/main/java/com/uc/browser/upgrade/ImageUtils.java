package com.uc.browser.upgrade;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes the image bytes an upgrade item carries. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Null for null, empty or undecodable data. */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
