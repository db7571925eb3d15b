/*
 * Holds two strings given at construction and answers banner button clicks by forwarding one of
 * them to the host's shared dispatcher, while dismissal needs no handling.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class UrlActionListener implements BannerListener {
    final WebWindowHost webWindow;
    final String url;
    /**
     * Sent in place of url when the negative button is clicked.
     */
    final String link;

    /**
     * Neither string is checked here, so each reaches the dispatcher exactly as passed in.
     */
    UrlActionListener(WebWindowHost webwindow, String s, String s1) {
        webWindow = webwindow;
        url = s;
        link = s1;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        // Both buttons send message 1647 and remove the banner. Positive carries url, negative
        // carries link, and other ids do nothing.
        if (BannerItem.POSITIVE_ID == j) {
            WebWindowHost.mDispatcher.sendMessage(1647, 0, 0, url);
            bannermanager.remove(i, true, false);
        } else if (BannerItem.NEGATIVE_ID == j) {
            WebWindowHost.mDispatcher.sendMessage(1647, 0, 0, link);
            bannermanager.remove(i, true, false);
        }
    }

    /**
     * Closing the banner without a button sends no message.
     */
    @Override
    public final void onBannerDismissed(int i, boolean flag) {
    }
}
