/*
 * On a menu action, clears the window's web view history, and does nothing while the window's
 * webView field is null.
 */
package com.uc.browser.webwindow;

import com.uc.framework.MenuActionListener;

final class WebWindowCallback implements MenuActionListener {
    final WebWindow webWindow;
    
    WebWindowCallback(WebWindow webwindow) {
        this.webWindow = webwindow;
    }

    @Override
    public final void onAction() {
        if(this.webWindow.webView != null) {
            this.webWindow.webView.clearHistory();
        }
    }
}
