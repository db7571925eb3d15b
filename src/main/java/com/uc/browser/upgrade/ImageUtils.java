package com.uc.browser.upgrade;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

/** Decodes the image bytes an upgrade item carries, and wraps bitmaps as drawables. */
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

    /**
     * A nine-patch drawable when chunk is a nine-patch chunk, else a plain bitmap drawable; null
     * for a null bitmap.
     */
    public static Drawable createDrawable(Resources res, Bitmap bitmap, byte[] chunk, Rect padding) {
        if (bitmap == null) {
            return null;
        }
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(res, bitmap, chunk, padding != null ? padding : new Rect(), null);
        }
        return new BitmapDrawable(res, bitmap);
    }
}
