package com.uc.browser.webwindow.multiwindow;

/** Drags and long presses on the window list's indicator bar. */
interface IndicatorCallback {
    /** x is the progress along the bar (0 to 1), y the card position it points at. */
    void onDragMove(float x, float y);

    void onDragEnd(float x, float y);

    void onLongPress();
}
