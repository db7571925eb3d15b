/*
 * Gates the chain on the number of recommendations shown in the current day window, read from the
 * pref_rec_count entries that RecordShowState writes.
 */
package com.uc.browser.addon.recommend;

import android.content.SharedPreferences;

import com.MelvaLor.app.AppContext;
import com.uc.util.hosts.ViewHelper2;

/**
 * 判断一天内推荐总次数是否超过限制
 * 
 */
final class DailyCountCheckState extends RecommendState {
	final AddonRecommender controller4;

	private DailyCountCheckState(AddonRecommender addonRecommender4) {
		super(addonRecommender4, (byte) 0);
		this.controller4 = addonRecommender4;
	}

	DailyCountCheckState(AddonRecommender addonRecommender4, byte b) {
		this(addonRecommender4);
	}

	public final void execute(AddonRecommender addonRecommender4) {
		boolean flag = false;
		// Without an application context the chain stops here.
		if (AppContext.context != null) {
			SharedPreferences prefs = AppContext.context.getSharedPreferences(
					"pref_rec_count", 0);
			long l = prefs.getLong("browser", 0);
			int i = prefs.getInt("browser_count", -1);
			// The window runs from the last show, not a calendar day. With browser_count 3, 10
			// hours after the last show blocks, while 25 hours after removes the count and passes.
			// A missing count within the window reads -1 and passes.
			if (System.currentTimeMillis() - l > 86400000L) {
				if (i != -1) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("browser_count");
					ViewHelper2.commitPrefs(editor);
				}
				flag = true;
			} else if (i < addonRecommender4.clientMaxNum) {
				flag = true;
			}
		}
		if (flag) {
			addonRecommender4.postState(new LocationCheckState(
					this.controller4, (byte) 0));
		}
	}

	public final int getStateId() {
		return 1002;
	}
}
