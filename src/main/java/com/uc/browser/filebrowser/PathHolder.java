/*
 * Plain holder that pairs a path with a PathListener, with no behaviour of its own.
 */
package com.uc.browser.filebrowser;

public final class PathHolder {
	public String path;
	public PathListener listener;
}
