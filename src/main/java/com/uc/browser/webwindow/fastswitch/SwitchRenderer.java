/*
 * Callback interface SwitcherView uses to draw its content from onDraw and to report size changes
 * from onSizeChanged.
 */
package com.uc.browser.webwindow.fastswitch;

import android.graphics.Canvas;

public interface SwitchRenderer {
    void drawContent(Canvas canvas);

    void onLayoutChanged();
}
