/*
 * Reacts to the buttons and dismissal of an add-on recommendation banner, tying one host window to
 * one add-on record. The negative button opens the add-on's page, and the positive one queues a
 * download of its url through the host's static dispatcher. Each path records a stat code under
 * the add-on's id, then removes or dismisses the banner.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.addon.recommend.AddonStatInfo;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadState;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class AddonActionListener implements BannerListener {
    final WebWindowHost webWindow;
    final AddonStatInfo addon;

    AddonActionListener(WebWindowHost webwindow, AddonStatInfo addonstatinfo) {
        webWindow = webwindow;
        addon = addonstatinfo;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        if (j == BannerItem.NEGATIVE_ID) {
            webWindow.openPage(addon.page);
            StatsModel.addAddonSpacStat(addon.addonId, "C10");
            bannermanager.remove(i, true, false);
        } else if (j == BannerItem.POSITIVE_ID) {
            Message message = new Message();
            DownloadRequestInfo downloadRequestInfo = new DownloadRequestInfo(addon.url);
            downloadRequestInfo.priority = DownloadState.ADDON;
            message.what = 1173;
            message.obj = downloadRequestInfo;
            WebWindowHost.mDispatcher.sendDelayed(message, 0L);
            StatsModel.addAddonSpacStat(addon.addonId, "C9");
            bannermanager.dismiss(i, true);
        }
    }

    @Override
    public final void onBannerDismissed(int i, boolean flag) {
        if (flag) {
            StatsModel.addAddonSpacStat(addon.addonId, "C11");
            webWindow.onAddonBannerClosed();
        }
    }
}
