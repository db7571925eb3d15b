/*
 * Posted with a delay by PluginHandler.postShowDialog; when it runs, it passes the mime type,
 * result code and detail to the window through putIntPrefWithTagSecond.
 */
package com.uc.browser.plugin;

import com.uc.browser.webwindow.WebViewController;

final class DelayedCallback implements Runnable {
	final WebViewController client;
	final String mimeType;
	final String detail;
	final int state;
	final PluginHandler owner;

	DelayedCallback(PluginHandler owner, WebViewController client,
			String mimeType, int queryPluginResult, String detail) {
		this.owner = owner;
		this.client = client;
		this.mimeType = mimeType;
		// Holds the plugin query result code that the handler chose, such as 1 or 5.
		this.state = queryPluginResult;
		this.detail = detail;
	}

	@Override
	public final void run() {
		this.client
				.putIntPrefWithTagSecond(this.mimeType, this.state, this.detail);
	}
}
