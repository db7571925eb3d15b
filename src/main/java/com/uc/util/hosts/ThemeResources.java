package com.uc.util.hosts;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;

import java.io.File;

/**
 * Static lookups delegated to Theme. Each call fetches the current theme from ThemeManager first,
 * and that result is not used.
 */
public final class ThemeResources {
    public static float getDimension(int i) {
        ThemeManager.getInstance().getTheme();
        return Theme.getDimension(i);
    }

    public static String getString(int i) {
        ThemeManager.getInstance().getTheme();
        return Theme.getString(i);
    }

    public static int getColor(String str) {
        ThemeManager.getInstance().getTheme();
        return Theme.getColor(str);
    }

    public static Drawable getDrawable(String str) {
        ThemeManager.getInstance().getTheme();
        return Theme.getDrawable(str);
    }

    public static Drawable getDrawable(String str, boolean z, float f, float f2) {
        ThemeManager manager = ThemeManager.getInstance();
        manager.getTheme();
        // Passes false as the second Theme.getDrawable argument; z, f and f2 follow it in their
        // original order.
        return Theme.getDrawable(str, false, z, f, f2);
    }

    // The lookups below go to Theme in the same way.

    public static String getUCString(int i) {
        return getString(i);
    }

    public static String getText(int i) {
        return getString(i);
    }

    public static float getDimen(int i) {
        return getDimension(i);
    }

    /** The colour of an app resource id. */
    public static int getColor(int id) {
        ThemeManager.getInstance().getTheme();
        return Theme.getColor(ThemeManager.getInstance().getResourceName(id));
    }

    public static int getColorById(int id) {
        return getColor(id);
    }

    public static ColorStateList getColorStateList(String str) {
        ThemeManager.getInstance().getTheme();
        return Theme.getColorStateList(str);
    }

    /** The drawable of an app resource id. */
    public static Drawable getDrawable(int id) {
        ThemeManager.getInstance().getTheme();
        return Theme.getDrawable(ThemeManager.getInstance().getResourceName(id));
    }

    public static Drawable getDrawableById(int id) {
        return getDrawable(id);
    }

    /** The drawable; with {@code highQuality} its ".hq" file where the theme has one. */
    public static Drawable getDrawable(String str, boolean highQuality) {
        ThemeManager.getInstance().getTheme();
        return Theme.getDrawable(str, highQuality, false, 0, 0);
    }

    public static Object get(String str) {
        return getDrawable(str);
    }

    public static Drawable getHqDrawable(String str) {
        return getDrawable(str, true);
    }

    public static Drawable getHighQualityDrawable(String str) {
        return getDrawable(str, true);
    }

    public static Drawable getHdDrawable(String str) {
        return getHighResDrawable(str);
    }

    public static Drawable getDrawableHd(String str) {
        return getHighResDrawable(str);
    }

    public static Drawable getLargeDrawable(String str) {
        return getHighResDrawable(str);
    }

    /**
     * The large-screen file the caller names (its ".720p" name), or null where the theme has none,
     * so that the caller falls back to the plain name (DrawableUtils.loadDrawable).
     */
    public static Drawable getHighResDrawable(String str) {
        ThemeManager.getInstance().getTheme();
        return Theme.findDrawable(str);
    }

    /** The drawable as the file holds it, with no theme transform. */
    public static Drawable getRawDrawable(String str) {
        return getDrawable(str);
    }

    public static Drawable loadDrawable(String str) {
        return loadDrawable(str, false);
    }

    public static Drawable loadDrawable(String str, boolean highQuality) {
        return getDrawable(str, highQuality);
    }

    public static Bitmap getBitmap(String str) {
        ThemeManager.getInstance().getTheme();
        Bitmap b = Theme.getBitmap(str);
        if (b == null) {
            Drawable d = Theme.findDrawable(str);
            b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        }
        return b;
    }

    /** The image scaled to the size; {@code keepRatio} keeps its proportions inside it. */
    public static Bitmap getBitmap(String str, int width, int height, boolean keepRatio) {
        ThemeManager.getInstance().getTheme();
        Drawable d = Theme.getDrawable(str, false, keepRatio, width, height);
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public static void setStringsPath(String path) {
        ThemeManager.getInstance().setStringsPath(path);
    }

    public static void setLocalePath(String path) {
        ThemeManager.getInstance().setLocalePath(path);
    }

    /** True when the skin folder or file exists. */
    public static boolean isValidPath(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static String getAppName() {
        return getString(com.MelvaLor.internet.org.R.string.app_name);
    }

    public static String getBrowserName() {
        return getAppName();
    }

    public static String getDefaultShareTitle() {
        return getAppName();
    }

    // ---- the current theme, as ThemeManager hands it out

    private final ThemeManager manager;

    public ThemeResources(ThemeManager manager) {
        this.manager = manager;
    }

    public void init() {
        manager.reload();
    }

    public void setLocale(String lang) {
        manager.setLocale(lang);
    }

    /** 0 day, 1 night, 2 wallpaper. */
    public int getThemeType() {
        return manager.getThemeType();
    }

    public int getType() {
        return manager.getThemeType();
    }

    public int getMode() {
        return manager.getThemeType();
    }

    public String getThemeDir() {
        return manager.getThemeDir();
    }

    public String getRootPath() {
        return manager.getThemeDir();
    }

    public String getThemeName() {
        ThemeInfo info = manager.getCurrentThemeInfo();
        return info == null ? null : info.name;
    }

    public ThemeInfo getThemeInfo() {
        return manager.getCurrentThemeInfo();
    }

    /** Makes a drawable fit the theme: dimmed in the night theme, as it is otherwise. */
    public Drawable transformDrawable(Drawable d) {
        if (d != null && getThemeType() == 1) {
            d.mutate().setColorFilter(nightFilter());
        }
        return d;
    }

    public Drawable transformDrawable(Drawable d, int mode) {
        return transformDrawable(d);
    }

    public Drawable applyTheme(Drawable d) {
        return transformDrawable(d);
    }

    public Drawable applyTint(Drawable d) {
        return transformDrawable(d);
    }

    public void applyTheme() {
        manager.apply();
    }

    // Icons handed to the theme are themed like its own drawables.
    public Drawable setIcon(Drawable d) {
        return transformDrawable(d);
    }

    public Drawable setDefaultIcon(Drawable d) {
        return transformDrawable(d);
    }

    public Drawable setIconDrawable(Drawable d) {
        return transformDrawable(d);
    }

    public Drawable addThemeDrawable(Drawable d) {
        return cacheDrawable(d);
    }

    /** Applies the skin in the folder at the path. */
    public void loadTheme(String path) {
        manager.loadTheme(path);
    }

    public void setLanguage(String lang) {
        setLocale(lang);
    }

    /** Dims what the paint draws in the night theme. */
    public void applyPaint(Paint paint) {
        if (paint != null) {
            paint.setColorFilter(getThemeType() == 1 ? nightFilter() : null);
        }
    }

    public void applyToPaint(Paint paint) {
        applyPaint(paint);
    }

    /** Keeps the drawable with the theme's own, so it is let go when the theme changes. */
    public Drawable cacheDrawable(Drawable d) {
        if (d != null) {
            manager.getDrawableCache().add(d);
        }
        return transformDrawable(d);
    }

    private static ColorMatrixColorFilter nightFilter() {
        ColorMatrix m = new ColorMatrix();
        m.setScale(0.5f, 0.5f, 0.5f, 1f);
        return new ColorMatrixColorFilter(m);
    }

    // The current theme, as the calls through an instance ask for it again.

    public ThemeResources getTheme() {
        return this;
    }

    public ThemeResources getResources() {
        return this;
    }

    public ThemeResources prepare() {
        return this;
    }

    public ThemeResources ensureLoaded() {
        return this;
    }

    public ThemeResources ensureInitialized() {
        return this;
    }
}
