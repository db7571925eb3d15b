/*
 * Routes taps on an address-list row to the row's SmartUrlCallback, choosing the call by the id of
 * the tapped view. All the data it passes comes from the row's itemInfo. Ids other than the three
 * handled here are ignored.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;

final class UrlItemClickListener implements android.view.View.OnClickListener {
	final UrlListItemView item;

	UrlItemClickListener(UrlListItemView view) {
		item = view;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		// If isKnownPrefix accepts the title, the whole item is reported. Otherwise mVisitURL is
		// reported and an input_box_click stat is recorded.
		case R.id.left_side:
			if (UrlListItemView.isKnownPrefix(item.itemInfo.mTitle)) {
				SmartUrlCallback smarturlcallback = item.listener;
				SmartURLListInfo smarturllistinfo = item.itemInfo;
				smarturlcallback
						.onInfoShow(item.itemInfo);
			} else {
				item.listener
						.onInfoShowFor(item.itemInfo.mVisitURL, item.itemInfo);
				StatsModel.addCustomStats("input_box_click");
			}
			break;

		case R.id.right_drawable:
			SmartUrlCallback smarturlcallback1 = item.listener;
			SmartURLListInfo smarturllistinfo1 = item.itemInfo;
			smarturlcallback1.onInfoShow(item.itemInfo);
			break;
		// Only the button layout used for item types 3 to 20 contains right_side, so only those
		// rows reach this case.
		case R.id.right_side:
			item.listener.onInfoShowFor(item.itemInfo.mRightBtnUrl, item.itemInfo);
			break;
		}
	}
}
