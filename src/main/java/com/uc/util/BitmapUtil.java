package com.uc.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/** Bitmap making that gives null instead of failing when memory runs out. */
public class BitmapUtil {
    protected BitmapUtil() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        if (source == null) {
            return null;
        }
        try {
            return Bitmap.createBitmap(source, x, y, width, height, m, filter);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap createScaledBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createScaledBitmap(source, width, height, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap resizeBitmap(Bitmap source, int width, int height) {
        return createScaledBitmap(source, width, height);
    }

    public static Bitmap scale(Bitmap source, int width, int height) {
        return createScaledBitmap(source, width, height);
    }

    /** The image file, for the screen's density; null when it can't be read. */
    public static Bitmap decodeBitmap(Resources res, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (res != null) {
            o.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        try {
            return BitmapFactory.decodeFile(path, o);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The bitmap in ARGB_8888 (a copy when it is in another format); null stays null. */
    public static Bitmap normalize(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        try {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /** The native number of the bitmap's format (1 ALPHA_8, 3 RGB_565, 4 ARGB_4444, 5 ARGB_8888); 0 without one. */
    public static int getConfigId(Bitmap bitmap) {
        Bitmap.Config c = bitmap == null ? null : bitmap.getConfig();
        if (c == null) {
            return 0;
        }
        switch (c) {
            case ALPHA_8:
                return 1;
            case RGB_565:
                return 3;
            case ARGB_4444:
                return 4;
            default:
                return 5;
        }
    }
}
