/*
 * Links a stored item view to the MenuInfo that owns it; id starts out null.
 */
package com.uc.widget.panel.menupanel;

import android.view.View;

final class ItemHolder {
	String id;
	View view;
	final MenuInfo owner;

	public ItemHolder(MenuInfo menuInfo, View itemView) {
		owner = menuInfo;
		id = null;
		view = itemView;
	}
}
