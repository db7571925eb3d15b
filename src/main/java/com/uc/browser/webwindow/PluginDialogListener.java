/*
 * Handles the banner that offers a plugin for a page's MIME type. The positive button records
 * "Fls_set" and sends message 1227 with a PluginDownloadInfo. That info carries the web view
 * controller, the MIME type, the plugin id looked up from that type, and a user-initiated mark.
 * The negative button and a dismissal with status true both record "Fls_cncl". Either button
 * removes the banner.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PluginDialogListener implements BannerListener {
    final WebWindowHost host;
    /**
     * Controller of the page that needs the plugin; it is passed on unchanged in the download
     * request.
     */
    final WebViewController item;
    final String mimeType;

    PluginDialogListener(WebWindowHost webWindowHost, WebViewController webViewController, String mimeType) {
        this.host = webWindowHost;
        this.item = webViewController;
        this.mimeType = mimeType;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannerManager, int bannerId, int buttonId) {
        if (buttonId == BannerItem.POSITIVE_ID) {
            StatsModel.addCustomStats("Fls_set");
            PluginDownloadInfo pluginDownloadInfo = new PluginDownloadInfo();
            pluginDownloadInfo.controller = this.item;
            pluginDownloadInfo.mimeType = this.mimeType;
            pluginDownloadInfo.pluginId = PluginModel.getPluginIdByMimeType(this.mimeType);
            // Marks the download as requested from the banner button rather than started
            // automatically.
            pluginDownloadInfo.userInitiated = true;
            MessageDispatcher.sendMessage(1227, 0, 0, pluginDownloadInfo);
        } else if (buttonId == BannerItem.NEGATIVE_ID) {
            StatsModel.addCustomStats("Fls_cncl");
        }

        bannerManager.remove(bannerId, true, false);
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean status) {
        if (status) {
            StatsModel.addCustomStats("Fls_cncl");
        }

    }
}
