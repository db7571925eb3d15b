/*
 * Banner listener whose positive button sends message 1301 through the host dispatcher. Every
 * button removes the banner, and dismissal does nothing.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class ToggleBrowserMsgListener implements BannerListener {
	ToggleBrowserMsgListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) { /* nothing to do */ }


	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.POSITIVE_ID) {
			// Other buttons send nothing, so message 1301 goes out only on a positive click.
			WebWindowHost.mDispatcher.sendMessage(1301, 0, 0, false);
		}
		manager.remove(bannerId, true, false);
	}
	
	final WebWindowHost owner;
}
