/*
 * Banner listener whose positive button sends message 1752 with the TaskWifiOnly tag through the
 * shared dispatcher with no delay. Every button dismisses the banner, and a dismissal with flag
 * true records a stat.
 */
package com.uc.browser.download;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class WifiOnlyDialogListener implements BannerListener {
	public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
		if(j == BannerItem.POSITIVE_ID) {
			Message message = new Message();
			message.what = 1752;
			message.obj = "TaskWifiOnly";
			DownloadController.mDispatcher.sendDelayed(message, 0L);
		}
		bannermanager.dismiss(i, false);
	}

	public final void onBannerDismissed(int i, boolean flag) {
		if(flag)
			StatsModel.addCustomStats("knnowf_12");
	}

	WifiOnlyDialogListener() {
		super();
	}
}
