/*
 * Handles the banner for the cais prompt. Only the positive button acts: it passes the host's page
 * title to the static confirm handler, records stat cais_2 and removes the banner. Dismissal
 * records nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class CaisDialogListener implements BannerListener {
    final WebWindowHost webWindow;

    CaisDialogListener(WebWindowHost webwindow) {
        webWindow = webwindow;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        if (j == BannerItem.POSITIVE_ID) {
            WebWindowHost.handleCaisConfirm(webWindow.mPageTitle);
            StatsModel.addCustomStats("cais_2");
            bannermanager.remove(i, true, false);
        }
    }

    @Override
    public final void onBannerDismissed(int i, boolean flag) {
    }
}
