/*
 * One callback that receives a selected path string.
 */
package com.uc.browser.filebrowser;

public interface PathListener {
	void onPathSelected(String path);

}
