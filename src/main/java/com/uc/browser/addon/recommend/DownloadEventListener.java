/*
 * Receives events from DownloadTaskCenter, where SilentDownloadManager registers it. It ignores
 * every task whose download_type is not 5, the type the manager uses for its own task queries.
 */
package com.uc.browser.addon.recommend;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.TaskListener;

/**
 * 静默下载下载管理监听
 * 
 */
final class DownloadEventListener implements TaskListener {
	final SilentDownloadManager manager;

	DownloadEventListener(SilentDownloadManager paramSilentDownloadManager) {
		this.manager = paramSilentDownloadManager;
	}

	public final void onEvent(int paramInt, Object paramObject) {
		if ((paramObject != null) && (paramObject instanceof DownloadTaskData)) {
			DownloadTaskData localDownloadTaskData = (DownloadTaskData) paramObject;
			if (localDownloadTaskData.getInt("download_type") != 5)
				return;
			// Events 8 and 9 only record stats. Event 10 also calls removeTask, which flags the
			// task and deletes its file, before recording its stat.
			switch (paramInt) {
			default:
				break;
			case 8:
				if ((paramObject instanceof DownloadTaskData))
					StatsModel.addCustomStats("wifiauto_1");
				break;
			case 9:
				if ((paramObject instanceof DownloadTaskData))
					StatsModel.addCustomStats("wifiauto_4");
				break;
			case 10:
				if ((paramObject instanceof DownloadTaskData)) {
					SilentDownloadManager.removeTask((DownloadTaskData) paramObject);
					StatsModel.addCustomStats("wifiauto_3");
				}
				break;
			}
		}
	}
}
