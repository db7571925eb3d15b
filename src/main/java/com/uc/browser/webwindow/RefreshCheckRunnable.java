/*
 * When run, hands a non-null tab that reports itself not attached, with its favicon URL, to a
 * static WebWindowHost method; null or attached tabs are skipped.
 */
package com.uc.browser.webwindow;

final class RefreshCheckRunnable implements Runnable {
	final WebWindowHost owner;
	final WebViewController tab;
	
	RefreshCheckRunnable(WebWindowHost webwindowhost, WebViewController webviewcontroller) {
		this.owner = webwindowhost;
		this.tab = webviewcontroller;
	}

	@Override
	public final void run() {
		if(tab != null && !tab.isAttached()) {
			WebWindowHost.injectBaiduVideoJs(tab, tab.getFaviconUrl());
		}
	}
}
