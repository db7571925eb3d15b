/*
 * Banner listener that, on the positive button, records an add-on stat and opens every stored URL
 * in its own new window through the host. It then removes the banner, whichever button was
 * pressed. The URL list is read at click time.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

import java.util.ArrayList;

final class AddonSpacListener implements BannerListener {

	AddonSpacListener(WebWindowHost host, ArrayList<String> urlList) {
		owner = host;
		urls = urlList;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) {
		/* nothing to do */
	}
	
	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.POSITIVE_ID) {
			StatsModel.addAddonSpacStat("adb", "3");
			// An empty list opens nothing. Each URL becomes a separate load request with newWindow
			// set, so three URLs open three windows.
			for (String url : urls) {
				UrlLoadParams request = new UrlLoadParams();
				request.newWindow = true;
				request.url = url;
				owner.handleLoadRequest(request);
			}
		}
		// This runs for every button id, so a negative click also closes the banner.
		manager.remove(bannerId, true, false);
	}
	
	final WebWindowHost owner;
	final ArrayList<String> urls;

}
