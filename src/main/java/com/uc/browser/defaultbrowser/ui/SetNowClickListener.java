/*
 * Click listener that logs a stat, marks DefaultBrowserHelper as confirmed and checked, then posts
 * messages 1351 and 1349 in that order with no delay.
 */
package com.uc.browser.defaultbrowser.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.framework.MessageDispatcher;

final class SetNowClickListener implements OnClickListener{
    final SetDefaultPage owner;

    SetNowClickListener(SetDefaultPage instance){
        this.owner = instance;
    }

	@Override
	public final void onClick(View v) {
		DefaultBrowserHelper helper = DefaultBrowserHelper.getInstance();
		StatsModel.addCustomStats("default_toset");
		helper.confirmed = true;
		helper.checked = true;
		MessageDispatcher.sendEmptyMessageDelayed(1351, 0L);
		// DefaultBrowserWindow pops the panel on 1349 if the panel is on top. No package is
		// recorded here.
		MessageDispatcher.sendEmptyMessageDelayed(1349, 0L);
	}
}
