/*
 * Banner listener that reacts only to the positive button, by asking the host to send message
 * 1052. Other buttons and dismissals do nothing, and this listener removes no banner.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class BannerDismissListener implements BannerListener {
    final WebWindowDialogs owner;

    BannerDismissListener(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean closed) {
    }

    @Override
    public final void onBannerButtonClicked(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerItem.POSITIVE_ID) {
            this.owner.host.sendMessage(1052);
        }

    }
}
