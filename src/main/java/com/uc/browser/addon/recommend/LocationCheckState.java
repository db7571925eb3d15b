/*
 * Passes the chain to ShowCountCheckState when at least one of the addon's location categories was
 * last recommended more than typeDayInterval ago. The check uses the <category>_times timestamps
 * that RecordShowState stores.
 */
package com.uc.browser.addon.recommend;

import android.content.SharedPreferences;

import com.MelvaLor.app.AppContext;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.Location;

import java.util.ArrayList;

/**
 * 判断页面地点推荐频率<br>
 * 同类型插件在间隔期内只能推荐一次的限制
 * 
 */
final class LocationCheckState extends RecommendState {
	final AddonRecommender controller5;

	private LocationCheckState(AddonRecommender addonRecommender5) {
		super(addonRecommender5, (byte) 0);
		this.controller5 = addonRecommender5;
	}

	LocationCheckState(AddonRecommender addonRecommender5, byte b) {
		this(addonRecommender5);
	}

	public final void execute(AddonRecommender addonRecommender5) {
		boolean flag = false;
		AddonRecommendInfo addonRecommendInfo = addonRecommender5
				.getRecommendInfo();
		if ((addonRecommendInfo != null) && (AppContext.context != null)) {
			SharedPreferences prefs = AppContext.context.getSharedPreferences(
					"pref_rec_count", 0);
			// The first qualifying category ends the loop, and a category never recorded reads 0
			// and qualifies at once. For example, categories shown 2 and 4 days ago pass through
			// the second. If every category is empty or recent, or the list is empty, the chain
			// stops.
			for (Location location : (ArrayList<Location>) addonRecommendInfo.locations) {
				if (!(StringUtil.isEmpty(location.category))) {
					long l = prefs.getLong(new StringBuilder()
							.append(location.category).append("_times")
							.toString(), 0);
					int i = prefs.getInt(new StringBuilder()
							.append(location.category).append("_count")
							.toString(), 0);
					if (System.currentTimeMillis() - l > addonRecommender5.typeDayInterval) {
						flag = true;
						break;
					}
				}
			}
		}
		if (flag) {
			this.controller5.postState(new ShowCountCheckState(
					this.controller5, (byte) 0));
		}
	}

	public final int getStateId() {
		return 1003;
	}
}
