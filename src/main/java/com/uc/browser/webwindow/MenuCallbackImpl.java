/*
 * Callback that hands out the host's static window and panel managers and forwards menu events to
 * host methods. Opening disables the host's menu provider and then runs the share handler. Closing
 * calls the account handler. Dismissing shares the current page and records menu stat "a15".
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.FloatWindow;
import com.uc.framework.MenuPanelManager;

final class MenuCallbackImpl implements WebWindowHostCallback {
	MenuCallbackImpl(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final FloatWindow getAdManager() {
		return WebWindowHost.mWindowMgr;
	}

	@Override
	public final MenuPanelManager getWindowPanel() {
		return WebWindowHost.mPanelManager;
	}

	@Override
	public final void onOpened() {
		// The menu is disabled before onShareMenuClicked runs.
		owner.getMenuProvider().setMenuEnabled(false);
		WebWindowHost.onShareMenuClicked();
	}

	@Override
	public final void onClosed() {
		owner.onAccountMenuClicked();
	}

	@Override
	public final void onDismissed() {
		WebWindowHost.shareCurrentPage2();
		StatsModel.addMenuStats("a15");
	}
	
	final WebWindowHost owner;

}
