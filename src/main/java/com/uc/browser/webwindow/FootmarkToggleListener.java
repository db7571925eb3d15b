/*
 * Banner listener whose positive button may ask the host to toggle no-footmark mode. Every button
 * removes the banner afterwards.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class FootmarkToggleListener implements BannerListener {
	FootmarkToggleListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) { /* nothing to do */ }

	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.POSITIVE_ID) {
			// The setting is read first, so toggleNoFootmark runs only while "IsNoFootmark" is
			// false. A positive click when it is already true leaves it as it is.
			if(!SettingModel.getBooleanValueByKey("IsNoFootmark"))
				owner.toggleNoFootmark();
		}
		manager.remove(bannerId, true, false);
	}
	
	final WebWindowHost owner;
}
