/*
 * Download listener for recommended add-ons. It acts only on action type 2, and only while the
 * handler's windowManager is set. It takes the recommendation at the chosen index and posts
 * message 1173 with a DownloadRequestInfo for its url through MessageDispatcher, with no delay. It
 * then records the "C5" stat for that addon_id.
 */
package com.uc.addon.adapter;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.framework.MessageDispatcher;

import java.util.ArrayList;

final class RecommendDownloadListener implements ItemSelectListener {

	final AddonRecommendHandler owner;
	final ArrayList infos;

	RecommendDownloadListener(AddonRecommendHandler addonrecommendhandler,
			ArrayList arraylist) {
		super();
		owner = addonrecommendhandler;
		infos = arraylist;
	}

	@Override
	public final void onItemChosen(int i, int j) {
		if ( i != 2 || owner.windowManager == null )
			return;
		
		AddonRecommendInfo info = (AddonRecommendInfo) infos.get(j);
		
		Message message = new Message();
		DownloadRequestInfo request = new DownloadRequestInfo(info.url);
		message.what = 1173;
		message.obj = request;
		MessageDispatcher.sendMessage(message, 0L);
		StatsModel.addAddonSpacStat(info.addon_id,
				"C5");
	}

	@Override
	public final void onItemHighlighted(int index) {
	}

}
