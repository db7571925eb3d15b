/*
 * Allocates a bitmap through native code, turns a null result into OutOfMemoryError, and fills
 * every pixel with color 0 before returning the bitmap.
 */
package com.MelvaLor.webkit;

import android.graphics.Bitmap;

public class BitmapEx {
    public static Bitmap create(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = nativeCreateBitmap(width, height, config);
        if (bitmap == null) {
            throw new OutOfMemoryError();
        }
        bitmap.eraseColor(0);
        return bitmap;
    }

    private static native Bitmap nativeCreateBitmap(int i, int i2, Bitmap.Config config);
}
