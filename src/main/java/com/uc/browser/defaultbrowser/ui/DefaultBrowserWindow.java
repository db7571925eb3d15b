/*
 * Routes messages to the default-browser panel. Messages 1347 and 1348 show a page on the panel
 * already on top, or on a newly pushed panel. Message 1349 pops the panel only when it is on top,
 * and other messages are ignored. Exiting the window posts message 1352.
 */
package com.uc.browser.defaultbrowser.ui;

import android.os.Message;

import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;

public final class DefaultBrowserWindow extends EmptyWindowListener {

	@Override
	public final void handleMessage(Message msg) {
		if (msg == null)
			return;

		if (msg.what != 1347
				&& msg.what != 1348) {
			if (msg.what == 1349) {
				if (mWindowMgr.getCurrentWindow() instanceof DefaultBrowserPanel) {
					mWindowMgr.popWindow(false);
				}
			}
			return;
		}

		if (mWindowMgr.getCurrentWindow() instanceof DefaultBrowserPanel) {
			DefaultBrowserPanel window = (DefaultBrowserPanel) mWindowMgr
					.getCurrentWindow();
			window.showPage(msg.what);
		} else {
			DefaultBrowserPanel window = new DefaultBrowserPanel(mContext,
					this);
			window.showPage(msg.what);
			mWindowMgr.pushWindow(window, true);
		}
	}

	@Override
	public final void onWindowExitEvent(boolean byQuitKey) {
		super.onWindowExitEvent(byQuitKey);
		MessageDispatcher
				.sendEmptyMessageDelayed(
						1352, 0L);
	}
}
