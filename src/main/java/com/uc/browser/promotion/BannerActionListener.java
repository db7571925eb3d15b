/*
 * Reacts to taps on the promotion banner. The positive button and the description area both open
 * the configured click URL in a new foreground window and record the click stat, the negative
 * button only closes, and every click ends by removing the banner from its manager. The URL and
 * window manager are read from the owning banner at click time, so they reflect the last parsed
 * configuration.
 */
package com.uc.browser.promotion;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.PageOpenRequest;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;
import com.uc.widget.banner.PromoteBanner;

final class BannerActionListener implements BannerListener {
    final CricketPromotionBanner owner;

    BannerActionListener(CricketPromotionBanner owner) {
        this.owner = owner;
    }

    @Override // com.uc.widget.banner.BannerListener
    public final void onBannerDismissed(int id, boolean fromUser) {
    }

    @Override // com.uc.widget.banner.BannerListener
    public final void onBannerButtonClicked(BannerManager manager, int id, int buttonId) {
        if (buttonId == BannerItem.POSITIVE_ID) {
            if (this.owner.windowManager != null) {
                PageOpenRequest pageOpenRequest = new PageOpenRequest();
                pageOpenRequest.url = this.owner.clickUrl;
                pageOpenRequest.isNewWindow = true;
                pageOpenRequest.isForeground = true;
                Message msg = Message.obtain();
                // Message 1153, carrying a PageOpenRequest with the URL, asks the window manager
                // to open it. The description branch sends the same message.
                msg.what = 1153;
                msg.obj = pageOpenRequest;
                this.owner.windowManager.sendMessage(msg);
            }
            // The click stat is counted even when no window manager is set and nothing is opened.
            StatsModel.addCustomStats("lr_104");
        } else if (buttonId == BannerItem.NEGATIVE_ID) {
        } else {
            // Button ids other than the positive, negative and description ones open nothing but
            // still reach the removal below.
            if (buttonId == PromoteBanner.descriptionId) {
                if (this.owner.windowManager != null) {
                    PageOpenRequest pageOpenRequest2 = new PageOpenRequest();
                    pageOpenRequest2.url = this.owner.clickUrl;
                    pageOpenRequest2.isNewWindow = true;
                    pageOpenRequest2.isForeground = true;
                    Message msg2 = Message.obtain();
                    msg2.what = 1153;
                    msg2.obj = pageOpenRequest2;
                    this.owner.windowManager.sendMessage(msg2);
                }
                StatsModel.addCustomStats("lr_104");
            }
        }
        // Runs for every button, so each click closes the banner.
        manager.remove(id, true, false);
    }
}
