/*
 * Answers banner clicks. Text, action and icon clicks each record a different stats key, then open
 * the download-mode page for the URL given at construction.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerActionListener;

/**
 * Each banner click logs its own stats key, then does the same action with the stored URL.
 */
final class StatsDialogListener implements BannerActionListener {
    final WebWindowHost host;
    /**
     * Fixed at construction, so all three click types open this same URL.
     */
    final String url;

    StatsDialogListener(WebWindowHost webWindowHost, String url) {
        this.host = webWindowHost;
        this.url = url;
    }

    @Override
    public final void onTextClick() {
        StatsModel.addCustomStats("bl_28");
        WebWindowHost.openDownloadModePage(this.url);
    }

    @Override
    public final void onActionClick() {
        StatsModel.addCustomStats("bl_27");
        WebWindowHost.openDownloadModePage(this.url);
    }

    @Override
    public final void onIconClick() {
        StatsModel.addCustomStats("dl_29");
        WebWindowHost.openDownloadModePage(this.url);
    }
}
