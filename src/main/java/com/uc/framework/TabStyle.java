package com.uc.framework;

/** Where a window shows its tabs. */
public final class TabStyle {
    public static final int DEFAULT = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    private TabStyle() {
    }
}
