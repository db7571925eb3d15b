/*
 * Listens for page title events on a MultiDownloadWindow's web view and, while the window has no
 * search text, replaces the window title with the web window's current favicon.
 */
package com.uc.browser.myvideo;

import com.uc.browser.webwindow.ChromeEventListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.util.text.StringUtils2;

final class MyVideoWebCallback extends ChromeEventListener {
    final MultiDownloadWindow window;

    MyVideoWebCallback(MultiDownloadWindow multiDownloadWindow) {
        this.window = multiDownloadWindow;
    }

    @Override
    public final void onReceivedTitle(WebViewController webViewController, String str) {
        super.onReceivedTitle(webViewController, str);
        // Search text takes precedence, so the title changes only when getSearchText is empty.
        if (StringUtils2.isEmpty(this.window.getSearchText())) {
            this.window.setTitle(this.window.webWindow.getCurrentFavicon());
        }
    }
}
