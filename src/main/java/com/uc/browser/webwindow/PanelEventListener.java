/*
 * Handles banner events for a host: dismissals are ignored, and any button click removes the
 * banner with that id, passing true then false, whatever the value of c.
 */
package com.uc.browser.webwindow;

import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class PanelEventListener implements BannerListener {
	final WebWindowHost owner;

	PanelEventListener(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void onBannerDismissed(int i, boolean flag) {
	}

	@Override
	public final void onBannerButtonClicked(BannerManager bannermanager, int id, int c) {
	    bannermanager.remove(id, true, false);
	}
}
