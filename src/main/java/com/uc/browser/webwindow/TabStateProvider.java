/*
 * Toggle state that reads the current web window. It is visible when that window shows a local or
 * home URL and enabled when the home page is showing. Both are false when there is no current
 * window.
 */
package com.uc.browser.webwindow;

final class TabStateProvider implements ToggleState {
	TabStateProvider(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final boolean isVisible() {
		WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
		return webWindow != null ? webWindow.isLocalOrHomeUrl() : false;
	}

	@Override
	public final boolean isEnabled() {
		WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
		return webWindow != null ? webWindow.isHomePageShowing() : false;
	}
	
	final WebWindowHost owner;
	
}
