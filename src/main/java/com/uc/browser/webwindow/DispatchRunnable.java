package com.uc.browser.webwindow;

import com.uc.framework.MessageDispatcher;

final class DispatchRunnable implements Runnable {
	final WebWindowHost owner;

	DispatchRunnable(WebWindowHost webwindowhost) {
		this.owner = webwindowhost;
	}

	/**
	 * Sends 0x4e2 first with null and then, when a current window exists, with that window's URL,
	 * so receivers see null first.
	 */
	@Override
	public final void run() {
		MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
		MessageDispatcher.sendMessage(0x4e2, 0, 0, null);
		dispatcher = WebWindowHost.mDispatcher;
		if (WebWindowHost.getCurrentWebWindow() != null) {
			MessageDispatcher.sendMessage(0x4e2, 0, 0, WebWindowHost.getCurrentWebWindow().getCurrentUrl());
		}
	}
}
