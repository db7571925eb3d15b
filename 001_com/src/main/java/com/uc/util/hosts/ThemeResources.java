package com.uc.util.hosts;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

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
}
