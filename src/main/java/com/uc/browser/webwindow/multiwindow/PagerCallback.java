package com.uc.browser.webwindow.multiwindow;

/** Swipes over the window list's indicator. */
interface PagerCallback {
    void onSwipeRight();

    void onSwipeUp();

    void onSwipeDown();
}
