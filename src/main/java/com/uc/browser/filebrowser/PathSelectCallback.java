/*
 * Delivers the path from a breadcrumb click to each navigation callback. Every list item must be a
 * NavigationCallback.
 */
package com.uc.browser.filebrowser;

final class PathSelectCallback implements ItemCallback {
	final NavigationBarView bar;
	final String path;
	
	PathSelectCallback(NavigationBarView bar, String path) {
		this.bar = bar;
		this.path = path;
	}

	public final void accept(Object callback) {
		((NavigationCallback) callback).onPathChanged(this.path);
	} 
}
