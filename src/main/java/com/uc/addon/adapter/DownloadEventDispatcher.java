/*
 * Routes a download event to the enabled addons that handle the download action, and supplies the
 * label for the downloader. With one such addon the event goes straight to it; with several, the
 * user picks from a recommend list whose DownloadItemListener dispatches on highlight. Both paths
 * then run handleXunleiPopup. That method sets a setting flag and records a stats event when the
 * addon has one particular package name and the URL is a recognised download link.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.DownloadEventArg;
import com.uc.browser.externalurl.DownloadLinks;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

public final class DownloadEventDispatcher extends AddonRecommendHandler implements AddonValueProvider {

    public AddonMarker listener = null;

    /**
     * Cached between getValue calls, so it keeps the last title when the single entry is null.
     */
    public String downloaderName;

    @Override // com.uc.addon.adapter.AddonValueProvider
    public final void setValue(String str, String str2, String str3) {
        Intent intent = new Intent("addon.action.DOWNLOAD_EVENT");
        ArrayList enabledAddons = AddonManager.getInstance().getEnabledAddons(intent);
        int size = enabledAddons.size();
        DownloadEventArg downloadEventArg = new DownloadEventArg();
        downloadEventArg.name = str;
        downloadEventArg.url = str2;
        downloadEventArg.extra = str3;
        // With no enabled addon, the event is dropped without notice. Example: a size of 1
        // dispatches directly, while a size of 3 shows a three-row list.
        if (size != 0) {
            if (size == 1) {
                AddonEntry addonEntry = (AddonEntry) enabledAddons.get(0);
                if (addonEntry != null) {
                    addonEntry.dispatch("event_download", downloadEventArg, null);
                    handleXunleiPopup(addonEntry, downloadEventArg);
                    return;
                }
                return;
            }
            showRecommendList(enabledAddons, new DownloadItemListener(this, enabledAddons, downloadEventArg));
        }
    }

    static void handleXunleiPopup(AddonEntry addonEntry, DownloadEventArg downloadEventArg) {
        // The entry, its info, the name and the URL must all be present; any null or empty value
        // skips both the flag and the stats.
        if (downloadEventArg != null && addonEntry != null && addonEntry.getInfo() != null) {
            String str = addonEntry.getInfo().name;
            if (!StringUtils2.isEmpty(str) && str.equals("com.xunlei.downloadprovider") && !StringUtils2.isEmpty(downloadEventArg.url) && DownloadLinks.isDownloadLink(downloadEventArg.url)) {
                SettingFlags.setBoolean("DFDF457F87DF105B1CD9EDD4391F6060", true);
                StatsModel.addCustomStats("dl_pop_09");
            }
        }
    }

    // With exactly one download addon its title is used, otherwise the default resource text.
    @Override // com.uc.addon.adapter.AddonValueProvider
    public final String getValue() {
        Intent intent = new Intent("addon.action.DOWNLOAD_EVENT");
        ArrayList enabledAddons = AddonManager.getInstance().getEnabledAddons(intent);
        int size = enabledAddons.size();
        if (size == 1) {
            AddonEntry addonEntry = (AddonEntry) enabledAddons.get(0);
            if (addonEntry != null) {
                this.downloaderName = addonEntry.getInfo().title;
            }
        }
        // Example: two download addons give a size of 2, so the resource string wins even if
        // downloaderName already holds an earlier title.
        if (this.downloaderName == null || size != 1) {
            ThemeManager.getInstance().ensureLoaded();
            this.downloaderName = ThemeResources.getString(482);
        }
        return this.downloaderName;
    }
}
