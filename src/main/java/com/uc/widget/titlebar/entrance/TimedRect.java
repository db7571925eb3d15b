/*
 * Pairs a rectangle with a long time value; it has no behaviour.
 */
package com.uc.widget.titlebar.entrance;

import android.graphics.Rect;

public final class TimedRect {
    public Rect rect;
    public long time;
}
