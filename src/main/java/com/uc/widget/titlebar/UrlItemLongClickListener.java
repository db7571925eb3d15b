/*
 * Reports a long press to the callback as onInfoHide and returns true, so the press is consumed
 * and no click follows it.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class UrlItemLongClickListener implements android.view.View.OnLongClickListener{
	final UrlListItemView item;
	
	UrlItemLongClickListener(UrlListItemView view){
		item = view;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		item.listener.onInfoHide(item.itemInfo);
		return true;
	}

}
