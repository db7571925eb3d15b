package com.uc.browser.launcher.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Gives a {@link DragController} the geometry of the launcher it drags over.
 */
public interface DragListener {
    void getViewBounds(View view, Rect result);

    void getRectInWindow(Rect bounds);
}
