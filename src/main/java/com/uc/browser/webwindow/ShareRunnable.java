/*
 * Task that builds banner ID_ELEVEN on the current web window, fills in its text and positive
 * label, and attaches a CaisDialogListener. It then hands the builder to a DrawableLoadTask along
 * with the host's URL text. Finally it tells the host the banner was shown.
 */
package com.uc.browser.webwindow;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.banner.BannerBuilder;

final class ShareRunnable implements Runnable {

	ShareRunnable(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void run() {
		WebWindowHost host = owner;
		ThemeManager.getInstance().getThemeResources();
		BannerBuilder bb = WebWindowHost.getCurrentWebWindow().createBanner(WebWindowHost.ID_ELEVEN);
		// Every "[spstr1]" in string 1452 is replaced by the last URL; with mLastUrl "a.com", each
		// placeholder becomes "a.com".
		bb.text = ThemeResources.getString(1452).replace("[spstr1]", host.mLastUrl);
		bb.positiveText = ThemeResources.getString(719);
		bb.listener = new CaisDialogListener(host);
		// The builder goes to the task with the URL text as its only argument.
		new DrawableLoadTask(host, bb).execute(new String[] { host.mUrlText });
		owner.notifyBannerShown();
	}
	
	final WebWindowHost owner;

}
