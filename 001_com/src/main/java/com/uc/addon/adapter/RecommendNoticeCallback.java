package com.uc.addon.adapter;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadInfo2;
import com.uc.framework.MessageDispatcher;

/**
 * The answer to the notice that recommends a single addon: its button downloads the addon, as a
 * recommendation row's button does (RecommendDownloadListener).
 */
public final class RecommendNoticeCallback {
	final AddonRecommendHandler owner;

	RecommendNoticeCallback(AddonRecommendHandler handler) {
		owner = handler;
	}

	/** Nothing happens without a url or a window manager. */
	public final void onDownload(String url, String addonId) {
		if (url == null || owner.windowManager == null) {
			return;
		}
		Message message = new Message();
		message.what = 1173;
		message.obj = new DownloadInfo2(url);
		MessageDispatcher.sendMessage(message, 0L);
		StatsModel.addAddonSpacStat(addonId, "C5");
	}
}
