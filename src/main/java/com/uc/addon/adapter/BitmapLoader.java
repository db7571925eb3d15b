/*
 * Static helpers that turn a URL or path, an input stream or an installed package into a Bitmap.
 * Sizes are given for a high-density screen and scaled by the device densityDpi. Failures are
 * reported to ErrorReporter and give null instead of throwing.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.uc.addon.engine.EngineGlobals;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.BitmapUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Provide a few common bitmap loading utils.
 */
public final class BitmapLoader {
    /** The image at an http(s) url or a file path; null when there is none. */
    public static Bitmap load(String source) {
        return BitmapUtils.loadBitmap(source);
    }

    /**
     * Decodes the stream with a sample size chosen so the image comes out near the requested
     * width. Returns null when the stream is null, when a size is not positive, or when decoding
     * runs out of memory.
     */
    public static Bitmap decodeScaled(InputStream is, int width, int height) {
        Bitmap b = null;
        if (is != null && width > 0 && height > 0) {
            int dm = EngineGlobals.context.getResources()
                    .getDisplayMetrics().densityDpi;
            // Scales from the high-density baseline: width 120 at 480 dpi becomes 120*480/240 =
            // 240. At low density a small width can drop to 0, which skips the bounds pass and
            // decodes at full size.
            width = width * dm / DisplayMetrics.DENSITY_HIGH;
            height = height * dm / DisplayMetrics.DENSITY_HIGH;
            Options options = new Options();
            Rect r = new Rect();
            if (width > 0 && height > 0) {
                Options opts = new Options();
                opts.inJustDecodeBounds = true;
                if (!is.markSupported()) {
                    is = new BufferedInputStream(is);
                }
                // The bounds-only decode consumes the stream, so the stream is marked first and
                // reset afterwards. A stream that cannot mark is wrapped in a BufferedInputStream
                // beforehand.
                is.mark(Integer.MAX_VALUE);
                try {
                    BitmapFactory.decodeStream(is, r, opts);
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        // Integer division picks the subsample: a 1000 px wide image for width 240
                        // gives 4. A result of 0 or 1 decodes at full size.
                        options.inSampleSize = opts.outWidth / width;
                    }
                } catch (Throwable _t) {
                	ErrorReporter.report();
                }
                try {
                    if (is.markSupported()) {
                        is.reset();
                    }
                } catch (Exception e) {
                	ErrorReporter.report();
                }
            }
            try {
                b = BitmapFactory.decodeStream(is, r, options);
            } catch (OutOfMemoryError e) {
            	ErrorReporter.report();
            }
        }
        return b;
    }

    public static Bitmap loadAppIcon(Context context, String app) {
        Bitmap icon = null;
        PackageManager pm = context.getPackageManager();
        try {
            Drawable iconDrawable = pm.getApplicationIcon(app);
            if (null != iconDrawable) {
                int iconSize = 54;
                // The icon is 54 px at high density, scaled by densityDpi, so at 480 dpi it
                // becomes 108 x 108.
                iconSize = iconSize * context.getResources()
                        .getDisplayMetrics().densityDpi
                        / DisplayMetrics.DENSITY_HIGH;
                // The cast fails for icons that are not a BitmapDrawable. That failure and an
                // unknown package are both caught below and give null.
                icon = ((BitmapDrawable)iconDrawable).getBitmap();
                icon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, true);
            }
        } catch (Exception e) {
            icon = null;
        	ErrorReporter.report();
        }
        return icon;
    }
}
