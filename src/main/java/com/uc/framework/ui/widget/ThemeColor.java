package com.uc.framework.ui.widget;

/** A theme colour by name, with the value last read and the theme it was read for. */
public final class ThemeColor {
    public final String colorName;
    public String themeId;
    public int color;

    public ThemeColor(String colorName) {
        this.colorName = colorName;
    }
}
