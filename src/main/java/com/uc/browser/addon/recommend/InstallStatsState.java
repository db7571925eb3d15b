/*
 * Sends an install notice for an addon whose APK is already on disk as message 1568, records stat
 * C12, and then posts RecordShowState.
 */
package com.uc.browser.addon.recommend;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.ErrorReporter;

/**
 * 已下载插件的安装通知并统计
 * 
 */
final class InstallStatsState extends RecommendState {
	final AddonRecommender controller8;

	private InstallStatsState(AddonRecommender addonRecommender8) {
		super(addonRecommender8, (byte) 0);
		this.controller8 = addonRecommender8;
	}

	InstallStatsState(AddonRecommender addonRecommender8, byte b) {
		this(addonRecommender8);
	}

	public final void execute(AddonRecommender addonRecommender8) {
		if ((addonRecommender8.windowManager != null)
				&& (addonRecommender8.getRecommendInfo() != null)) {
			AddonStatInfo statInfo = new AddonStatInfo();
			statInfo.addonId = addonRecommender8.getRecommendInfo().addon_id;
			statInfo.installDetail = addonRecommender8.getRecommendInfo().install_detail;
			try {
				// The path found by AddonStatusCheckState is not passed along, so resolveState
				// runs again here. If the addon now resolves differently, for example because its
				// file is gone, installPath can be null. An exception skips the message but
				// RecordShowState is still posted.
				RecommendResult recommandState = addonRecommender8
						.resolveState(addonRecommender8.getRecommendInfo());
				statInfo.installPath = recommandState.filePath;
				Message message = new Message();
				message.what = 1568;
				message.obj = statInfo;
				MessageDispatcher.sendDelayed(message, 0L);
				StatsModel.addAddonSpacStat(statInfo.addonId, "C12");
			} catch (Exception exception) {
				ErrorReporter.report();
			}
		}
		addonRecommender8.postState(new RecordShowState(this.controller8,
				(byte) 0));
	}

	public final int getStateId() {
		return 1006;
	}
}
