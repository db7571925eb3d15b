/*
 * When run, shows a toast whose text is theme string 0xe3, always with the same fixed arguments,
 * byte 0 and 1, so each run gives the same toast.
 */
package com.uc.browser.webwindow;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ShowTipRunnable implements Runnable {
	final WebWindowHost owner;

	ShowTipRunnable(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	@Override
	public final void run() {
		ToastManager toastManager = ToastManager.getInstance();
		ThemeManager.getInstance().getThemeResources();
		toastManager.showToast(((byte) 0), ThemeResources.getString(0xe3), 1);
	}
}
