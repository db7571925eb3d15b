/*
 * Forwards long presses on the overlay button to the cell's listener.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

final class ImageItemLongClickListener implements View.OnLongClickListener {

	final ImageItemView owner;
	
	ImageItemLongClickListener(ImageItemView owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onLongClick(View v) {
        if (owner.listener != null) {
        	 owner.listener.onItemLongClicked(owner.item);
        }
        // Returning true consumes the long press, even when no listener is set, so no click
        // follows it.
        return true;
    }

}
