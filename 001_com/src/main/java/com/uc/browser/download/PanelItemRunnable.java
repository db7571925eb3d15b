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
	 * Runs appUpdater.update for the captured navigation item only when executed.
	 */
	public final void run() {
		page.appUpdater.update(panelItem);
	}
}
