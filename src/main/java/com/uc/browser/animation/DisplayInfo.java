package com.uc.browser.animation;

import android.graphics.Point;

/**
 * What a guide bubble shows and where: its text, size, anchor point, arrow and how it goes.
 */
public class DisplayInfo {
    public String text;
    public int width;
    public int height;
    public int duration;
    public int style;
    public int gravity;
    public float scale;
    public float alpha;
    public float arrowPosition;
    public boolean arrowOnTop;
    public boolean autoDismiss;
    public boolean enabled;
    public boolean visible;
    /** The point the bubble's arrow points at, in window coordinates. */
    public Point position;
}
