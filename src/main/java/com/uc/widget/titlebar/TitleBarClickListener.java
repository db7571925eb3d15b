/*
 * Routes clicks on a smart URL item's views by id to the item's callback; clicks on any other id
 * do nothing.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;

final class TitleBarClickListener implements View.OnClickListener {
	final SmartUrlItemView titleBar;
	
	TitleBarClickListener(SmartUrlItemView item) {
		titleBar = item;
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_side:
			// When isTitleEmpty holds for the title, only the info is passed on; otherwise an
			// input_box_click stat is counted and the visit URL goes along.
			if (SmartUrlItemView.isTitleEmpty(this.titleBar.itemInfo.mTitle)) {
				SmartUrlCallback listener = this.titleBar.listener;
				SmartURLListInfo smartURLListInfo = this.titleBar.itemInfo;
				listener.onInfoShow(this.titleBar.itemInfo);
			} else {
				StatsModel.addCustomStats("input_box_click");
				this.titleBar.listener.onInfoShowFor(this.titleBar.itemInfo.mVisitURL, this.titleBar.itemInfo);
			}
			break;
		case R.id.right_drawable:
			SmartUrlCallback listener = this.titleBar.listener;
			SmartURLListInfo smartURLListInfo = this.titleBar.itemInfo;
			listener.onInfoShow(this.titleBar.itemInfo);
			break;
		}
	}
}
