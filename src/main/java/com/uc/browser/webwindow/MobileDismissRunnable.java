/*
 * Timed task for the mobile-data toggle. It stops the listener's animation if it is still running.
 * If the dialog is still showing, it dismisses it and shows toast string 1436.
 */
package com.uc.browser.webwindow;

import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class MobileDismissRunnable implements Runnable {

	MobileDismissRunnable(MobileDataTouchListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		if (owner.animation != null && owner.animation.isRunning()) {
			owner.animation.stop();
		}
		// The toast appears only when this task closes the dialog. If the dialog was already
		// closed, nothing is shown.
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
			ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1436), 0);
		}
	}
	
	final MobileDataTouchListener owner;
	
}
