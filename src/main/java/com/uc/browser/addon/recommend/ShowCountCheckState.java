/*
 * Limits how often a single addon is recommended, using its <addon_id>_times and <addon_id>_count
 * entries, and posts AddonStatusCheckState when allowed.
 */
package com.uc.browser.addon.recommend;

import android.content.SharedPreferences;

import com.MelvaLor.app.AppContext;
import com.uc.browser.addon.mgr.AddonRecommendInfo;

/**
 * 单个插件推荐次数的限制
 * 
 */
final class ShowCountCheckState extends RecommendState {
	final AddonRecommender controller2;

	private ShowCountCheckState(AddonRecommender addonRecommender2) {
		super(addonRecommender2, (byte) 0);
		this.controller2 = addonRecommender2;
	}

	ShowCountCheckState(AddonRecommender addonRecommender2, byte b) {
		this(addonRecommender2);
	}

	public final void execute(AddonRecommender addonRecommender2) {
		boolean flag = false;
		AddonRecommendInfo addonRecommendInfo = addonRecommender2
				.getRecommendInfo();
		if ((addonRecommendInfo != null) && (AppContext.context != null)) {
			SharedPreferences prefs = AppContext.context.getSharedPreferences(
					"pref_rec_count", 0);
			long l = prefs.getLong(new StringBuilder()
					.append(addonRecommendInfo.addon_id).append("_times")
					.toString(), 0);
			int i = prefs.getInt(new StringBuilder()
					.append(addonRecommendInfo.addon_id).append("_count")
					.toString(), 0);
			int j;
			// Within oneDayInterval of the last show the count must stay below oneMaxTimes; after
			// it, below allMaxNum. With the defaults, a never-shown addon (time 0, count 0)
			// passes. One shown once 3 days ago fails 1 < 1, and one shown once 8 days ago passes
			// 1 < 2.
			if (System.currentTimeMillis() - l > addonRecommender2.oneDayInterval) {
				j = addonRecommender2.allMaxNum;
			} else {
				j = addonRecommender2.oneMaxTimes;
			}
			if (i < j) {
				flag = true;
			}
		}
		if (flag) {
			this.controller2.postState(new AddonStatusCheckState(this.controller2,
					(byte) 0));
		}
	}

	public final int getStateId() {
		return 1004;
	}
}
