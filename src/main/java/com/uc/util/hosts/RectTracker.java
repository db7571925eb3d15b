/*
 * Holds a rect together with its own copy of the rect's bounds; setRect and update refresh both,
 * while scale and flags are only held here.
 */
package com.uc.util.hosts;

import android.graphics.Rect;

public final class RectTracker {
    private Rect rect;
    private Rect rectCopy = new Rect();
    private int flags = 0;
    public float scale = 1.0f;

    public RectTracker(Rect rect) {
        setRect(rect);
    }

    public void setRect(Rect rect) {
        this.rect = rect;
        this.rectCopy.set(this.rect);
    }

    /** Takes the rect's new place, as setRect does. */
    public void update(Rect rect) {
        setRect(rect);
    }
}
