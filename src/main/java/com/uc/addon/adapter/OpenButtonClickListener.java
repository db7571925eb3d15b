/*
 * Open-button handler. It reports action type 1 with the item's index, the type
 * CommandDispatchListener acts on, then dismisses the dialog.
 */
package com.uc.addon.adapter;

import android.view.View;

import com.uc.widget.dialog.DialogWrapper;

final class OpenButtonClickListener implements android.view.View.OnClickListener {

	final RecommendListItem item;
	final DialogWrapper dialog;

	OpenButtonClickListener(RecommendListItem recommendlistitem, DialogWrapper window) {
		super();
		item = recommendlistitem;
		dialog = window;
	}

	@Override
	public final void onClick(View view) {
		item.onItemAction(1, item.index);
		dialog.dismiss();
	}

}
