/*
 * Handles the buttons of the country prompt banner. A dismissal by the user records "bl_3". The
 * positive button records "bl_2", saves the stats, sends message 1548 with the country code as
 * arg1 to the owner's host, and shows a follow-up banner under dialogId whose buttons
 * PromptDismissListener handles. Any button click removes the clicked banner.
 */
package com.uc.browser.defaultbrowser2;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PromptClickListener implements BannerListener {
    
    final CountryPromptHelper owner;
    /**
     * The value comes from parseCountryCode, so it is 0, 1 or 3 when a prompt was shown.
     */
    final int promptType;
    
    PromptClickListener(CountryPromptHelper cpHepler, int type) {
        this.owner = cpHepler;
        this.promptType = type;
    }
    
    @Override
	public final void onBannerDismissed(int id, boolean byUser) {
        if (byUser) {
            StatsModel.addCustomStats("bl_3");
        }
    }
    
    @Override
	public final void onBannerButtonClicked(BannerManager bannerManager, int id, int buttonId) {
        if (BannerItem.POSITIVE_ID == buttonId) {
            StatsModel.addCustomStats("bl_2");
            StatsModel.saveData();
            Message message = Message.obtain();
            message.what = 1548;
            message.arg1 = this.promptType;
            // If the owner was built with a null host, the message is skipped, but the follow-up
            // banner is still shown.
            if (owner.webWindow != null) {
                owner.webWindow.sendMessage(message);
            }
            WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
            if (webWindow != null) {
                BannerBuilder builder = webWindow.getBannerBuilder(CountryPromptHelper.dialogId);
                builder.text = ThemeResources.getString(1615);
                builder.positiveText = ThemeResources.getString(1616);
                builder.negativeText = ThemeResources.getString(1617);
                builder.listener = new PromptDismissListener(this.owner);
                BannerItem item = builder.build();
                if (item != null) {
                    webWindow.showBanner(item, 10000);
                }
            }
        }
        // Runs for every button, removing the clicked banner even after the follow-up banner has
        // been queued.
        bannerManager.remove(id, false, false);
    }
}
