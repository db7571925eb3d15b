/*
 * PicViewToolbar calls this on each button click, passing the clicked button's id and its view.
 */
package com.uc.browser.picview;

import android.view.View;

public interface ToolbarClickListener {

	void onToolbarClick(int viewId, View view);
}
