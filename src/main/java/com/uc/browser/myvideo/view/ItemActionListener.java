/*
 * Callback that receives the id of the row whose action button was tapped.
 */
package com.uc.browser.myvideo.view;

public interface ItemActionListener {
	
	void onActionClick(long itemId);
	
}
