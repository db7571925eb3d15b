package com.uc.framework.resources;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.Theme;
import com.uc.util.hosts.ThemeResources;

/** Theme lookups (see {@link ThemeResources}) under the name some callers use. */
public final class ResTools {
    private ResTools() {
    }

    public static String getUCString(int id) {
        return ThemeResources.getUCString(id);
    }

    public static String getString(int id) {
        return ThemeResources.getString(id);
    }

    public static float getDimension(int id) {
        return ThemeResources.getDimension(id);
    }

    public static int getColor(String name) {
        return ThemeResources.getColor(name);
    }

    public static Drawable getDrawable(String name) {
        return ThemeResources.getDrawable(name);
    }

    public static Drawable getHighResDrawable(String name) {
        return ThemeResources.getHighResDrawable(name);
    }

    /** The drawable scaled to the size; {@code keepRatio} keeps its proportions inside it. */
    public static Drawable getScaledDrawable(String name, boolean highQuality, boolean keepRatio, float width, float height) {
        return Theme.getDrawable(name, highQuality, keepRatio, width, height);
    }
}
