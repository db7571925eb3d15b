/*
 * Recommend-button handler. It reports action type 2 with the item's index, the type
 * RecommendDownloadListener acts on, then dismisses the dialog.
 */
package com.uc.addon.adapter;

import android.view.View;

final class RecommendButtonClickListener implements View.OnClickListener {

	final RecommendListItem item;
	final com.uc.widget.dialog.DialogWrapper dialog;

	RecommendButtonClickListener(RecommendListItem recommendlistitem, com.uc.widget.dialog.DialogWrapper dialogWrapper) {
		super();
		item = recommendlistitem;
		dialog = dialogWrapper;
	}

	@Override
	public final void onClick(View view) {
		item.onItemAction(2, item.index);
		dialog.dismiss();
	}
}
