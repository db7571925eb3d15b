package com.uc.util.resource;

import android.graphics.drawable.Drawable;

import com.uc.util.hosts.ThemeResources;

/** Theme lookups (see {@link ThemeResources}) under the name some callers use. */
public final class ResourceHelper {
    private ResourceHelper() {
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
}
