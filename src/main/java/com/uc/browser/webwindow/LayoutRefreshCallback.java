package com.uc.browser.webwindow;

import android.os.Handler;
import android.os.Message;

/**
 * Posted once the page view's margins change with its content layout: the window lays itself
 * out again for the new content size.
 */
final class LayoutRefreshCallback implements Handler.Callback {
    final WebWindow window;
    final int width;
    final int height;

    LayoutRefreshCallback(WebWindow window, int width, int height) {
        this.window = window;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        this.window.refreshLayout();
        return true;
    }
}
