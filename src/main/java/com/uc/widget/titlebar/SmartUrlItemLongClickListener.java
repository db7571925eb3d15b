/*
 * Passes a long-pressed smart URL item's info to its listener's onInfoHide and returns true, so
 * the press counts as handled.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class SmartUrlItemLongClickListener implements View.OnLongClickListener {
	final SmartUrlItemView titleBar;
	
	SmartUrlItemLongClickListener(SmartUrlItemView item) {
		titleBar = item;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		this.titleBar.listener.onInfoHide(this.titleBar.itemInfo);
		return true;
	}
}
