/*
 * On any message, scrolls the window's web content view by the x and y offsets fixed at
 * construction, ignores the message itself, and returns true so the Handler does no further
 * handling.
 */
package com.uc.browser.webwindow;

import android.os.Handler;
import android.os.Message;

final class ScrollByHandler implements Handler.Callback {
    final WebWindow webWindow;
    final int scrollX;
    final int scrollY;
    
    ScrollByHandler(WebWindow webwindow, int j, int i) {
        this.webWindow = webwindow;
        this.scrollX = j;
        this.scrollY = i;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        this.webWindow.webView.getContentView().scrollBy(this.scrollX, this.scrollY);
        return true;
    }
}
