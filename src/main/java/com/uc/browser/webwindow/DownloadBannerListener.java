/*
 * Turns a download banner's dismissal and button clicks into custom statistics. A positive click
 * also posts a message carrying the task id to the host's dispatcher. Values captured at
 * construction decide which statistics and message code apply.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class DownloadBannerListener implements BannerListener {
	DownloadBannerListener(WebWindowHost host, boolean knowledgeTask, byte type, Bundle bundle, String url) {
		owner = host;
		isKnowledgeTask = knowledgeTask;
		taskType = type;
		taskArgs = bundle;
		sourceUrl = url;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) {
		// A type 1 knowledge task dismissed by the user also logs dl_23 below.
		if (byUser && isKnowledgeTask && taskType == 1) {
			StatsModel.addCustomStats("kninstl_02");
		}
		if (byUser) {
			if (isKnowledgeTask) {
				StatsModel.addCustomStats("dl_23");
			} else {
				StatsModel.addCustomStats("dl_25");
			}
		}
	}
	
	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		if (btnId == BannerItem.POSITIVE_ID) {
			if (isKnowledgeTask) {
				StatsModel.addCustomStats("dl_22");
			} else {
				StatsModel.addCustomStats("dl_24");
			}
			Message msg = new Message();
			// Bundle's getInt returns 0 when the key is absent, so a missing id posts 0.
			int taskId = taskArgs.getInt("bundle_key_task_id");
			if (isKnowledgeTask) {
				// The message code depends only on the task kind, and both branches post with zero
				// delay.
				msg.what = 1191;
				msg.arg1 = taskId;
				WebWindowHost.mDispatcher.sendDelayed(msg, 0);
			} else {
				msg.what = 1202;
				msg.arg1 = taskId;
				WebWindowHost.mDispatcher.sendDelayed(msg, 0);
			}
			if (isKnowledgeTask && taskType == 1) {
				StatsModel.addCustomStats("kninstl_01");
			}
			if (isKnowledgeTask 
					&& taskType == 9) {
				PlayerStatsReporter.reportXunleiObtain(2);
			}

			if (isKnowledgeTask && taskType == 5) {
				String navigationUrl = sourceUrl;
				ThemeManager.getInstance().getThemeResources();
				// The result of getThemeResources is unused here, and the statistic fires only
				// when the URL equals resource 2634.
				if (StringUtils2.isEqual(navigationUrl, ThemeResources.getString(2634))) {
					StatsModel.addCustomStats("ksb_txt_from_1");
				}
			}
		}
		// The banner is dismissed for every button, positive or not.
		manager.dismiss(bannerId, true);
	}
	
	final WebWindowHost owner;
	final boolean isKnowledgeTask; 
	final byte taskType;
	final Bundle taskArgs; 
	final String sourceUrl;
}
