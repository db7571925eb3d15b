package com.uc.framework.resources;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/** The current theme's resources, as {@link ThemeManager} holds them, under another name. */
public final class ResourceManager {
    private ResourceManager() {
    }

    public static ThemeResources getInstance() {
        return ThemeManager.getInstance().getTheme();
    }

    /** How many drawables the theme keeps: all of them, or ({@code false}) only those still shown. */
    public static int getCacheSize(boolean all) {
        java.util.List<android.graphics.drawable.Drawable> cache = ThemeManager.getInstance().getDrawableCache();
        if (all) {
            return cache.size();
        }
        int shown = 0;
        for (android.graphics.drawable.Drawable d : cache) {
            if (d.isVisible()) {
                shown++;
            }
        }
        return shown;
    }
}
