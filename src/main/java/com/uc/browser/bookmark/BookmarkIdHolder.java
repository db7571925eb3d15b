/*
 * Reserves one private view id from ViewHelper2.nextId() when the class initializes.
 */
package com.uc.browser.bookmark;

import com.uc.util.hosts.ViewHelper2;

@Deprecated
public final class BookmarkIdHolder {
	private static final int viewId = ViewHelper2.nextId();
}
