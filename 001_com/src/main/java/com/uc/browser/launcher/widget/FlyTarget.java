package com.uc.browser.launcher.widget;

/**
 * Where a dragged icon flies to.
 */
public interface FlyTarget {
    /** Called once the icon has arrived. */
    void onFlyEnd();
}
