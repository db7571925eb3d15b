package com.uc.browser.addon.floatview;

/** The position prefs kept per float view (FloatViewPrefs.keyFor). */
final class FloatViewPrefKey {
    /** x and y on a landscape screen. */
    static final int H_X = 1;
    static final int H_Y = 2;
    /** x and y on a portrait screen. */
    static final int V_X = 3;
    static final int V_Y = 4;
    static final int GRAVITY = 5;

    private FloatViewPrefKey() {
    }
}
