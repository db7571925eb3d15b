package com.uc.util.hosts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class BitmapUtils {

    /**
     * Get a sampled static Bitmap on a set of Bitmap properties
     * 
     * @param pathName the pathName of an image file
     * @return a sampled Bitmap or null if the sampled Bitmap cannot be decoded
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // The first pass only fills in the dimensions; no pixels are allocated.
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Calculate inSampleSize
        options.inSampleSize = computeSampleSize(options, reqWidth * reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        // Decode errors give null instead of throwing.
        try {
            bitmap = BitmapFactory.decodeFile(pathName, options);
        } catch (Exception e) {
        }

        return bitmap;
    }

    private static int computeSampleSize(Options options, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // -1 only when reqWidth*reqHeight equals -1. Otherwise the scale is the ceiling of
        // sqrt(image pixels / target pixels).
        int initialSize = (maxNumOfPixels == -1) ? 1
                : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int lowerBound = (128 >= initialSize && maxNumOfPixels == -1) ? 1 : initialSize;
        int roundedSize;
        // Up to 8 the scale rounds up to a power of two, above 8 to a multiple of 8. Example:
        // 4000x3000 for 1000x750 gives sqrt(16) = 4, so 4; a ratio of 100 gives 10, so 16.
        if (lowerBound <= 8) {
            roundedSize = 1;
            while (roundedSize < lowerBound) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (lowerBound + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Download a Bitmap from the given URL
     * 
     * @return a Bitmap or null if the URL is invalid, invocation fails, or no
     *         data is returned
     */
    public static Bitmap downloadBitmap(String url) {
        // An empty URL returns null at once.
        if (StringUtils2.isEmpty(url)) {
            return null;
        }
        
        URLConnection conn = null;
        try {
            URL imageUrl = new URL(url);
            conn = imageUrl.openConnection();
        } catch (Exception e) {
            ErrorReporter.reportNetworkError();
            return null;
        }

        // Only HTTP(S) connections are read; other schemes fall through to null.
        if (conn != null && conn instanceof HttpURLConnection) {
            InputStream in = null;
            try {
                HttpURLConnection httpConn = (HttpURLConnection) conn;
                httpConn.setAllowUserInteraction(false);
                httpConn.setInstanceFollowRedirects(true);
                // Connect and read are each limited to 5 seconds; redirects are followed.
                httpConn.setConnectTimeout(5000);
                httpConn.setReadTimeout(5000);
                httpConn.setRequestMethod("GET");
                httpConn.connect();
                int response = httpConn.getResponseCode();
                // Any response other than 200 leaves in null, so null is returned.
                if (response == HttpURLConnection.HTTP_OK) {
                    in = httpConn.getInputStream();
                }
            } catch (Exception e) {
                ErrorReporter.reportNetworkError();
            }
            if (in != null) {
                try {
                    // The finally block closes the stream even though this returns.
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    ErrorReporter.reportNetworkError();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            ErrorReporter.reportNetworkError();
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The bitmap scaled to the size (filtered); null stays null. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A new bitmap of the size; null when memory runs out. */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The part of the source transformed by the matrix; null when memory runs out. */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height,
            android.graphics.Matrix matrix, boolean filter) {
        try {
            return Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The image in the bytes, or null when they hold none (or memory runs out). */
    public static Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeBytes(byte[] data) {
        return decode(data);
    }

    /** The image file at the path, at the density of the resources; null when there is none. */
    public static Bitmap decodeFromPath(android.content.res.Resources res, String path) {
        if (StringUtils2.isEmpty(path)) {
            return null;
        }
        Options options = new Options();
        if (res != null) {
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The image in the app's assets at the path, for the given density; null when it can't be read. */
    public static Bitmap loadAssetBitmap(android.content.res.Resources res, int densityDpi, String path) {
        if (res == null || StringUtils2.isEmpty(path)) {
            return null;
        }
        Options options = new Options();
        options.inTargetDensity = densityDpi;
        InputStream in = null;
        try {
            in = res.getAssets().open(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /** An http(s) url is downloaded, anything else is read as a file path. */
    public static Bitmap loadBitmap(String source) {
        if (StringUtils2.isEmpty(source)) {
            return null;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return downloadBitmap(source);
        }
        return decodeFromPath(null, source);
    }

    /** The bitmap's size in bytes; 0 for null. */
    public static int getByteCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /** Writes the bitmap as a PNG file; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || StringUtils2.isEmpty(path)) {
            return false;
        }
        java.io.FileOutputStream out = null;
        try {
            java.io.File file = new java.io.File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new java.io.FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (java.io.IOException e) {
                }
            }
        }
    }

    /** The part of the bitmap in the rectangle, kept within the bitmap; null when nothing is left. */
    public static Bitmap clipBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int w = Math.min(width, bitmap.getWidth() - left);
        int h = Math.min(height, bitmap.getHeight() - top);
        if (w <= 0 || h <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(bitmap, left, top, w, h);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    public static Bitmap decodeBitmap(android.content.res.Resources res, String path) {
        return decodeFromPath(res, path);
    }
}
