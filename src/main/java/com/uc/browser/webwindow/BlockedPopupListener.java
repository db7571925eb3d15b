package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

/** The blocked-popup banner: its positive button opens the blocked target in a new window. */
final class BlockedPopupListener implements BannerListener {
    final WebWindowHost host;
    final String url;

    BlockedPopupListener(WebWindowHost host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        if (j == BannerItem.POSITIVE_ID) {
            bannermanager.remove(i, true, false);
            host.openPage(url);
        }
    }

    @Override
    public final void onBannerDismissed(int i, boolean flag) {
    }
}
