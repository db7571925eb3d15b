/*
 * Handles the follow-up banner: the positive button restarts the app through RestartHelper with
 * false, and every button removes the banner.
 */
package com.uc.browser.defaultbrowser2;

import com.MelvaLor.app.AppContext;
import com.uc.browser.RestartHelper;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PromptDismissListener implements BannerListener {
    
    final CountryPromptHelper owner;
    
    PromptDismissListener(CountryPromptHelper cpHelper) {
        this.owner = cpHelper;
    }
    
    @Override
	public final void onBannerDismissed(int id, boolean byUser) {
    }
    
    @Override
	public final void onBannerButtonClicked(BannerManager bannerManager, int id, int buttonId) {
        if (BannerItem.POSITIVE_ID == buttonId) {
            RestartHelper.restartApp(AppContext.context, false);
        }
        bannerManager.remove(id, false, false);
    }
}
