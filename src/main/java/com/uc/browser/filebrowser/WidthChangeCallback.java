/*
 * Posted when the bar's width changes, and calls onLayoutChanged on each navigation callback in
 * the list.
 */
package com.uc.browser.filebrowser;

final class WidthChangeCallback implements ItemCallback {
    final int width;
    final NavigationBarView bar;

    WidthChangeCallback(NavigationBarView bar, int width) {
		this.bar = bar;
		this.width = width;
	}

	public final void accept(Object callback) {
		((NavigationCallback) callback).onLayoutChanged();
	}
}
