/*
 * Reacts to banner events. A positive button click records a statistic and asks the host to send
 * message 1350. A dismissal that closed the banner records another statistic.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class BannerActionListener implements BannerListener {
    final WebWindowDialogs owner;

    BannerActionListener(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerItem.POSITIVE_ID) {
            StatsModel.addCustomStats("default_banner");
            this.owner.host.sendMessage(1350);
        }

        // Any button removes the banner, positive or not.
        manager.remove(bannerId, true, false);
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean closed) {
        if (closed) {
            StatsModel.addCustomStats("mr_cl_no");
        }

    }
}
