package com.uc.browser.download;

import com.uc.browser.navigation.model.NavigationItem;

final class PanelItemRunnable implements Runnable {
	final DownloadController page;
	final  NavigationItem panelItem;
	
	

	PanelItemRunnable(DownloadController downloadcontroller, NavigationItem navigationitem) {
		page = downloadcontroller;
		panelItem = navigationitem;
	}



	/**
	 * Starts the increment download for the captured navigation item only when executed.
	 */
	public final void run() {
		page.appUpdater.startIncrementDownload(panelItem);
	}
}
