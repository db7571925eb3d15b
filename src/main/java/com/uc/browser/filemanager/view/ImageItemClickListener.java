/*
 * Sends taps on a cell's overlay button to its listener along with the cell's item, and ignores
 * them when no listener is set.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

final class ImageItemClickListener implements View.OnClickListener {
	
	final ImageItemView owner;
	
	ImageItemClickListener(ImageItemView owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
        	 owner.listener.onItemClicked(owner.item);
        }
    }
}
