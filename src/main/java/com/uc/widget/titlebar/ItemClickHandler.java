/*
 * Routes clicks in a SearchItemView row to its panel's item callbacks, choosing one by the
 * record's weight and the clicked view's id.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.internet.org.R;

final class ItemClickHandler implements View.OnClickListener {
	
	final SearchItemView owner;

	ItemClickHandler(SearchItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// A weight-3 record with a url opens that url, whichever view was clicked.
		if (owner.itemView != null && owner.itemView.weight == 3 && owner.itemView.url != null) {
			owner.panel.onItemAction(owner.itemView.url, owner.itemView, true);
		} else {
			String word = owner.itemView != null ? owner.itemView.keyword : "";
			switch (v.getId()) {
			case R.id.right_drawable:
				//history或者预设的右边的小图
				owner.panel.onItemSelectKey(word, owner.itemView);
				break;
			case R.id.list_item_left_view:
				//query
				owner.panel.onItemAction(word, owner.itemView, false);
				break;
			default:
				break;
			}
		}
	}
}
