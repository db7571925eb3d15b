/*
 * Two no-argument callbacks, reload and onShow. FileManagerView implements both and rebuilds its
 * file list in reload.
 */
package com.uc.browser.file.dialog;

public interface ContentListener {
	public void reload();
	public void onShow();
}
