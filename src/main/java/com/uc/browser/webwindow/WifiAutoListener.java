/*
 * Handles the banner for an installed add-on. The positive button launches it by install path,
 * records C13 under the add-on id plus wifiauto_2, and removes the banner. A dismissal with a true
 * flag records C11 and tells the host the add-on banner closed; a false flag records nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.addon.recommend.AddonStatInfo;
import com.uc.util.system.SystemUtil;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;
import com.uc.widget.banner.BannerItem;

final class WifiAutoListener implements BannerListener {
    final WebWindowHost webWindow;
    final AddonStatInfo addon;

    WifiAutoListener(WebWindowHost webwindow, AddonStatInfo addonstatinfo) {
        webWindow = webwindow;
        addon = addonstatinfo;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        if (j == BannerItem.POSITIVE_ID) {
            SystemUtil.launchApp(addon.installPath);
            StatsModel.addAddonSpacStat(addon.addonId, "C13");
            bannermanager.remove(i, true, false);
            StatsModel.addCustomStats("wifiauto_2");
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
