/*
 * Banner listener that turns on download notifications. The positive button records a stat, sets
 * DownloadNotificationBln to true and shows a long toast with themed string 2465. Any button,
 * positive or not, removes the banner, and dismissal does nothing.
 */
package com.uc.browser.download;

import android.content.Context;
import android.widget.Toast;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class NotificationEnableListener implements BannerListener{
	public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
		if(j == BannerItem.POSITIVE_ID) {
			StatsModel.addCustomStats("dlntf_2");
			SettingModel.setBooleanValueByKey("DownloadNotificationBln", true);
			Context context = AppContext.getApplicationContext();
			ThemeManager.getInstance().getResources();
			Toast.makeText(context, ThemeResources.getString(2465), Toast.LENGTH_LONG).show();
		}
		bannermanager.remove(i, false, false);
	}
	
	public final void onBannerDismissed(int i, boolean flag) {
	}
	
	NotificationEnableListener() {
		super();
	}
}
