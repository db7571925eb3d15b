package com.uc.browser.launcher.widget;

import android.widget.FrameLayout;

/**
 * Layout params that place a view at a fixed x, y with a fixed size.
 */
public class AbsoluteLayoutParams extends FrameLayout.LayoutParams {
    public int x;
    public int y;

    public AbsoluteLayoutParams(int x, int y, int width, int height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }
}
