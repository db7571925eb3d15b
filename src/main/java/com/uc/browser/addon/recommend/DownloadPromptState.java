/*
 * Sends the download recommendation for the current addon as message 1567 with its download
 * details, records stat C8, and then posts RecordShowState.
 */
package com.uc.browser.addon.recommend;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;

/**
 * 发送插件下载推荐消息并统计
 * 
 */
final class DownloadPromptState extends RecommendState {
	final AddonRecommender controller7;

	private DownloadPromptState(AddonRecommender addonRecommender7) {
		super(addonRecommender7, (byte) 0);
		this.controller7 = addonRecommender7;
	}

	DownloadPromptState(AddonRecommender addonRecommender7, byte b) {
		this(addonRecommender7);
	}

	public final void execute(AddonRecommender addonRecommender7) {
		if ((addonRecommender7.windowManager != null)
				&& (addonRecommender7.getRecommendInfo() != null)) {
			AddonStatInfo statInfo = new AddonStatInfo();
			statInfo.addonId = addonRecommender7.getRecommendInfo().addon_id;
			statInfo.downDetail = addonRecommender7.getRecommendInfo().down_detail;
			statInfo.bytes = addonRecommender7.getRecommendInfo().bytes;
			statInfo.url = addonRecommender7.getRecommendInfo().url;
			statInfo.page = addonRecommender7.getRecommendInfo().page;
			Message message = new Message();
			message.what = 1567;
			message.obj = statInfo;
			MessageDispatcher.sendDelayed(message, 0L);
			StatsModel.addAddonSpacStat(statInfo.addonId, "C8");
		}
		// RecordShowState is posted even when the prompt was skipped because windowManager was
		// null. The show is still counted whenever a recommendation exists.
		addonRecommender7.postState(new RecordShowState(this.controller7,
				(byte) 0));
	}

	public final int getStateId() {
		return 1007;
	}
}
