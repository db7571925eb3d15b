package com.uc.browser.webwindow;

/** Told the title bar's new bottom edge while the page drags the bar open or closed. */
public interface TitleBarOffsetListener {
    void onOffsetChanged(int offset);
}
