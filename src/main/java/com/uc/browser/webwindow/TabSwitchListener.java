/*
 * Banner listener that posts message 1344 for the negative button or 1345 for the positive one to
 * the host dispatcher with zero delay. It then removes the banner. Any other button id only
 * removes it.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class TabSwitchListener implements BannerListener {
	TabSwitchListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) {
		/* nothing to do */
	}

	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.NEGATIVE_ID) {
			// Empty messages carry no data, so the receiver can tell the choice only from the
			// message code.
			WebWindowHost.mDispatcher.sendEmptyMessageDelayed(1344, 0);
		} 
		else if (btnId == BannerItem.POSITIVE_ID) {
			WebWindowHost.mDispatcher.sendEmptyMessageDelayed(1345, 0);			
		}
		manager.remove(bannerId, true, false);
	}
	
	final WebWindowHost owner;
}
