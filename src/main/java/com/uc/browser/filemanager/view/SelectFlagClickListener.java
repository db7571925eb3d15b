/*
 * When the flag layout is tapped, toggles the item's selected flag, repaints the icon and tint,
 * then notifies the listener, which must be set.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

final class SelectFlagClickListener implements View.OnClickListener {

	final ImageItemView owner;
	
	SelectFlagClickListener(ImageItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean selected = owner.item.selected;
		selected = !selected;
		owner.item.selected = selected;
		owner.updateSelectionView();
		
		owner.listener.onSelectionChanged();
	}

}
