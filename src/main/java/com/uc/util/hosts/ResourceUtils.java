package com.uc.util.hosts;

import android.graphics.drawable.Drawable;

/** The current theme's drawables by file name, as ThemeResources gives them. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Drawable getDrawable(String name) {
        return ThemeResources.getDrawable(name);
    }
}
