package com.uc.addon.adapter;

import android.view.View;

import com.uc.widget.dialog.BaseDialog2;

/**
 * A row tap fires invokeListener, then closes the dialog.
 */
final class ItemClickListener implements android.view.View.OnClickListener {

	final RecommendListItem item;
	final BaseDialog2 dialog;

	ItemClickListener(RecommendListItem recommendlistitem, BaseDialog2 window) {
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
