/*
 * Row click handler for a recommendation dialog. It runs the item's own listener through
 * invokeListener, then dismisses the dialog, so the dialog closes only after the callback returns.
 */
package com.uc.addon.adapter;

import android.view.View;

import com.uc.widget.dialog.DialogWrapper;

final class ItemClickListener implements android.view.View.OnClickListener {

	final RecommendListItem item;
	final DialogWrapper dialog;

	ItemClickListener(RecommendListItem recommendlistitem, DialogWrapper window) {
		super();
		item = recommendlistitem;
		dialog = window;
	}

	@Override
	public final void onClick(View view) {
		item.invokeListener();
		dialog.dismiss();
	}
}
