/*
 * Reacts to the recommendation banner built in WebappRecController. A timed-out dismissal of that
 * banner logs stat "_2", adds one to the page host's visit count and persists the records. A
 * button press runs the record's primary or secondary action mask and then dismisses the banner.
 */
package com.uc.browser.webapprec;

import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class RecordActionCallback implements BannerListener {
    final String pageUrl;
    /**
     * Holds the controller's crossSite flag; it gates opening the url and the "_3" stat.
     */
    final boolean userInitiated;
    final AppRecord record;
    final WebappRecController owner;

    RecordActionCallback(WebappRecController webappRecController, AppRecord appRecord, String url, boolean flag) {
        this.owner = webappRecController;
        this.record = appRecord;
        this.pageUrl = url;
        this.userInitiated = flag;
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean timeout) {
        if(bannerId == WebappRecController.bannerId && timeout) {
            ConnectionState.getInstance();
            StatsModel.addCustomStats(this.record.statsKey + "_2");
            RecordStore recordStore = this.owner.recordStore;
            String host = URLUtil.getHostFromUrl(this.pageUrl);
            byte recordCount;
            // With no host nothing is counted, and recordCount stays 0.
            if(TextUtils.isEmpty(host)) {
                recordCount = 0;
            } else {
                HostRecord hostRecord = recordStore.getOrCreateRecord(host);
                recordCount = (byte)(hostRecord.visitCount + 1);
                hostRecord.visitCount = recordCount;
                recordStore.settings.write("webappRec", "hostRecord", recordStore.records);
            }

            // Reaching two logs "_4", and the controller then stops offering this host. Example: a
            // stored count of 1 becomes 2 here.
            if(recordCount >= 2) {
                ConnectionState.getInstance();
                StatsModel.addCustomStats(this.record.statsKey + "_4");
            }
        }

        return;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager manager, int id, int buttonId) {
        if(BannerItem.POSITIVE_ID == buttonId) {
            ConnectionState.getInstance();
            StatsModel.addCustomStats(this.record.statsKey + "_5");
            WebappRecController.runActions(this.record, this.record.actionMask, this.userInitiated);
        } else if(BannerItem.NEGATIVE_ID == buttonId) {
            // The negative button exists only on cross-site banners; the default secondary mask 2
            // opens the url.
            WebappRecController.runActions(this.record, this.record.secondaryActionMask, this.userInitiated);

            if(this.userInitiated) {
                ConnectionState.getInstance();
                StatsModel.addCustomStats(this.record.statsKey + "_3");
            }
        }

        // Both buttons, and any other id, end with the banner dismissed.
        manager.dismiss(id, true);
        return;
    }
}
