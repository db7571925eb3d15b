/*
 * Helpers for bitmap configuration codes and glyph pre-rendering. Config codes come in two forms:
 * getNativeConfigValue reads each Bitmap.Config's private nativeInt once by reflection and keeps
 * built-in defaults if that fails, while getConfigValue returns fixed codes equal to those
 * defaults. getCanvasConfigValue reads a canvas's private mBitmap by reflection, with the Field
 * cached per canvas class in FieldCache, and maps the bitmap's config through getConfigValue.
 * warmUpGlyphs draws a few locale-dependent characters once into a throwaway bitmap.
 */
package com.MelvaLor.webkit.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Field;
import java.util.Locale;

public final class FontMetricsHelper
{
    /**
     * These are the character sets for warmUpGlyphs; each starts with 'a', followed by characters
     * chosen for a locale language.
     */
    private static char[] defaultChars;
    private static boolean warmed;
    private static int alpha8Value;
    private static char[] taHiTeChars;
    private static char[] arChars;
    private static char[] jaChars;
    private static char[] koChars;
    private static char[] viChars;
    private static int rgb565Value;
    private static int argb4444Value;
    private static int argb8888Value;
    private static boolean nativeIntLoaded;
    private static FieldCache fieldCache;

    static {
        FontMetricsHelper.defaultChars = new char[] { 'a', '\u4e00' };
        FontMetricsHelper.warmed = false;
        FontMetricsHelper.jaChars = new char[] { 'a', '\u3041' };
        FontMetricsHelper.koChars = new char[] { 'a', '\uac00' };
        FontMetricsHelper.taHiTeChars = new char[] { 'a', '\u0901', '\u0b82', '\u0c05' };
        FontMetricsHelper.arChars = new char[] { 'a', '\u0636', '\u0759', '\ufb51', '\ufe71' };
        FontMetricsHelper.viChars = new char[] { 'a', '\uab03' };
        // Defaults returned by getNativeConfigValue until, or unless, reflected nativeInt values
        // replace them.
        FontMetricsHelper.alpha8Value = 2;
        FontMetricsHelper.rgb565Value = 4;
        FontMetricsHelper.argb4444Value = 5;
        FontMetricsHelper.argb8888Value = 6;
        FontMetricsHelper.nativeIntLoaded = false;
        FontMetricsHelper.fieldCache = new FieldCache((byte)0);
    }

    public static int getNativeConfigValue(final Bitmap.Config config) {
        if (!FontMetricsHelper.nativeIntLoaded) {
            // The flag is set before the lookup, so a failed lookup is not retried and the
            // defaults stay in use.
            FontMetricsHelper.nativeIntLoaded = true;
            try {
                // getDeclaredField searches only the runtime class of the ARGB_8888 constant, not
                // its superclasses.
                final Field declaredField = Bitmap.Config.ARGB_8888.getClass().getDeclaredField("nativeInt");
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    try {
                        FontMetricsHelper.alpha8Value = declaredField.getInt(Bitmap.Config.ALPHA_8);
                        FontMetricsHelper.rgb565Value = declaredField.getInt(Bitmap.Config.RGB_565);
                        FontMetricsHelper.argb4444Value = declaredField.getInt(Bitmap.Config.ARGB_4444);
                        // An exception part way through keeps the values already read and the
                        // defaults for the rest.
                        FontMetricsHelper.argb8888Value = declaredField.getInt(Bitmap.Config.ARGB_8888);
                    }
                    catch (IllegalArgumentException ex) {}
                    catch (IllegalAccessException ex2) {}
                }
            }
            catch (SecurityException ex3) {}
            catch (NoSuchFieldException ex4) {}
        }
        switch (config) {
            case ALPHA_8: {
                return FontMetricsHelper.alpha8Value;
            }
            case RGB_565: {
                return FontMetricsHelper.rgb565Value;
            }
            case ARGB_4444: {
                return FontMetricsHelper.argb4444Value;
            }
            case ARGB_8888: {
                return FontMetricsHelper.argb8888Value;
            }
            // Any config other than these four maps to 0.
            default: {
                return 0;
            }
        }
    }

    public static int getConfigValue(final Bitmap bitmap) {
        // A null bitmap is treated as ARGB_8888 and yields 6; a bitmap whose getConfig returns
        // null yields 0.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (bitmap != null) {
            config = bitmap.getConfig();
        }
        if (config != null) {
            switch (config) {
                case ALPHA_8: {
                    return 2;
                }
                case RGB_565: {
                    return 4;
                }
                case ARGB_4444: {
                    return 5;
                }
                case ARGB_8888: {
                    return 6;
                }
            }
        }
        return 0;
    }

    private static Bitmap getCanvasBitmap(final Canvas canvas) {
        Bitmap bitmap = null;
        try {
            // The cache key is the runtime class, so each Canvas subclass gets its own entry.
            final Class<?> canvasClass = canvas.getClass();
            Field cachedField = FieldCache.getCachedField(canvasClass);
            if (cachedField == null) {
                Class<?> superclass;
                // Inner or anonymous Canvas subclasses hold mBitmap in their superclass.
                if (canvas.toString().contains("$")) {
                    superclass = canvasClass.getSuperclass();
                }
                else {
                    superclass = canvasClass;
                }
                // With no superclass, nothing is cached and the bitmap stays null.
                if (superclass != null) {
                    cachedField = superclass.getDeclaredField("mBitmap");
                    cachedField.setAccessible(true);
                    FieldCache.putCachedField(canvasClass, cachedField);
                }
            }
            if (cachedField != null) {
                bitmap = (Bitmap)cachedField.get(canvas);
            }
        }
        catch (NoSuchFieldException ex2) {}
        catch (Exception ex) {}
        // Any reflection failure returns null, and because nothing was cached, the lookup repeats
        // on the next call. getCanvasConfigValue then reports 6, the same as for a missing bitmap.
        return bitmap;
    }

    public static int getCanvasConfigValue(final Canvas canvas) {
        return getConfigValue(getCanvasBitmap(canvas));
    }

    public static void warmUpGlyphs() {
        try {
            // The flag is set before drawing, so this runs at most once per class load, even if
            // drawing throws.
            if (!FontMetricsHelper.warmed) {
                FontMetricsHelper.warmed = true;
                final Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                final Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(2130706432);
                // Languages are matched by the prefix of the default locale's language code, so
                // "ja" selects jaChars and an unmatched language uses defaultChars.
                final String language = Locale.getDefault().getLanguage();
                char[] array = FontMetricsHelper.defaultChars;
                if (language.startsWith("ja")) {
                    array = FontMetricsHelper.jaChars;
                }
                else if (language.startsWith("ko")) {
                    array = FontMetricsHelper.koChars;
                }
                else if (language.startsWith("ta") || language.startsWith("hi") || language.startsWith("te")) {
                    array = FontMetricsHelper.taHiTeChars;
                }
                else if (language.startsWith("ar")) {
                    array = FontMetricsHelper.arChars;
                }
                else if (language.startsWith("vi")) {
                    array = FontMetricsHelper.viChars;
                }
                // Each character is drawn alone at the origin. The bitmap and canvas are then
                // dropped, so only the act of drawing has an effect.
                for (int i = 0; i < array.length; ++i) {
                    canvas.drawText(Character.toString(array[i]), 0, 1, 0.0f, 0.0f, paint);
                }
            }
        }
        catch (Exception ex) {}
    }
}
