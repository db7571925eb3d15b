/*
 * Banner listener that, on the positive button, sets a SettingFlags flag, records the "lyn_1"
 * custom stat and calls the host's static enableLynxMode. The banner is removed for every button.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;
import com.uc.widget.banner.BannerItem;

final class LynxEnableListener implements BannerListener {
	LynxEnableListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) { /* empty */	}
	
	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.POSITIVE_ID) {
			SettingFlags.setFlag("55DB16C1E7DC80C9096BA0D356D9F0AC", true);
			StatsModel.addCustomStats("lyn_1");
			// The flag is set before this call, so anything enableLynxMode reads from SettingFlags
			// already sees it as true.
			WebWindowHost.enableLynxMode();
		}
		manager.remove(bannerId, true, false);
	}
	
	final WebWindowHost owner;
	
}
