/*
 * Records that a recommendation was shown by writing the timestamps and counters that the daily,
 * location and per-addon checks read back from pref_rec_count. It ends the chain and posts
 * nothing.
 */
package com.uc.browser.addon.recommend;

import android.content.SharedPreferences;

import com.MelvaLor.app.AppContext;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.Location;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;

/**
 * 记录推荐信息，便于下次频率判断<br>
 * 
 */
final class RecordShowState extends RecommendState {
	final AddonRecommender controller6;

	private RecordShowState(AddonRecommender controller6) {
		super(controller6, (byte) 0);
		this.controller6 = controller6;
	}

	RecordShowState(AddonRecommender addonRecommender6, byte b) {
		this(addonRecommender6);
	}

	public final void execute(AddonRecommender addonRecommender6) {
		AddonRecommendInfo addonRecommendInfo = addonRecommender6
				.getRecommendInfo();
		if ((addonRecommendInfo != null) && (AppContext.context != null)) {
			SharedPreferences preferences = AppContext.context
					.getSharedPreferences("pref_rec_count", 0);
			SharedPreferences.Editor edit = preferences.edit();
			// The keys written are <addon_id>_times and <addon_id>_count for ShowCountCheckState,
			// browser for DailyCountCheckState, and <category>_times for LocationCheckState. All
			// edits go into one editor and commitPrefs writes them together.
			edit.putLong(new StringBuilder().append(addonRecommendInfo.addon_id)
					.append("_times").toString(), System.currentTimeMillis());
			edit.putLong("browser", System.currentTimeMillis());
			for (Location localFolder : (ArrayList<Location>) addonRecommendInfo.locations) {
				// Empty categories are skipped, as LocationCheckState also ignores them.
				if (!(StringUtil.isEmpty(localFolder.category))) {
					edit.putLong(new StringBuilder()
							.append(localFolder.category).append("_times")
							.toString(), System.currentTimeMillis());
				}
			}
			// Counts from 0 when the key is missing, including right after DailyCountCheckState
			// removed it, so the first show of a new day stores 1.
			edit.putInt("browser_count", preferences.getInt("browser_count", 0) + 1);
			// The per-addon count is only ever incremented here, so it keeps growing across days.
			// An addon with no entry stores 1.
			edit.putInt(new StringBuilder().append(addonRecommendInfo.addon_id)
					.append("_count").toString(), preferences.getInt(new StringBuilder().append(addonRecommendInfo.addon_id)
					.append("_count").toString(), 0) + 1);
			ViewHelper2.commitPrefs(edit);
		}
	}

	public final int getStateId() {
		return 1001;
	}
}
