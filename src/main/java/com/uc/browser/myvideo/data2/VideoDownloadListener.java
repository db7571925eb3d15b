/*
 * A singleton listener that turns download task callbacks into statistics, receiving them through
 * the DownloadTaskManager that init creates once. Each callback keeps only video tasks:
 * download_type 102 is tagged as type 0, and other tasks whose name maps to a video MIME type as
 * type 1. Progress model 8 is recorded as an event, and event models 2 (only with state 1006) and
 * 9 are reported as download results.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.stat.wa.WaStat;
import com.uc.upload.StatsRecord;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.MimeTypeManager;

public final class VideoDownloadListener implements TaskEventListener {

	private DownloadTaskManager taskManager = null;

	private static final VideoDownloadListener INSTANCE = new VideoDownloadListener();

	public static VideoDownloadListener getInstance() {
		return INSTANCE;
	}

	public final void init() {
		
		// This guard keeps repeated init calls from creating a second manager.
		if(taskManager == null) {
			taskManager = new DownloadTaskManager(DownloadReporter.getContext(), this);
			taskManager.addSelectedTaskId(0);
		}
	}

	@Override
	public final void onTaskProgress(int model, int progress, DownloadTaskData taskData) {
		if (taskData == null) {
			return;
		}
		// 0: download_type为102的任务，1: 其他视频文件任务
		int videoType;
		if (taskData.getInt("download_type") == 102) {
			videoType = 0;
		} else if (isVideoTask(taskData.getString("download_taskname"))) {
			videoType = 1;
		} else {
			return;
		}
		// Only model 8 is recorded, as event ac_dl_i with d_vt set to the video type; other models
		// are ignored.
		switch (model) {
			case 8:
				StatsRecord ec = StatEventFactory.createEvent("ac_dl_i");
				ec.put("d_vt", String.valueOf(videoType));
				WaStat.getInstance().record(ec);
				return;
			default:
				return;
		}
	}

	@Override
	public final void onTaskEvent(int model, Object taskData) {
		if (taskData == null || !(taskData instanceof DownloadTaskData)) {
			return;
		}
		DownloadTaskData downloadTaskData = (DownloadTaskData) taskData;
		int videoType;
		if (downloadTaskData.getInt("download_type") == 102) {
			videoType = 0;
		} else if (isVideoTask(downloadTaskData.getString("download_taskname"))) {
			videoType = 1;
		} else {
			return;
		}

		switch (model)
		{
			case 2:
				// Under model 2, only download_state 1006 is reported, as a failure carrying the
				// error type, referrer and task uri; other states fall through with nothing
				// reported.
				if (downloadTaskData.getInt("download_state") == 1006) {
					PlayerStatsReporter.reportDownloadResultInfo(false, videoType, downloadTaskData.getString("download_errortype"), downloadTaskData.getString("download_taskrefuri"), downloadTaskData.getString("download_taskuri"));
					return;
				}
				break;
			case 9:
				// Model 9 reports success with only the referrer uri.
				PlayerStatsReporter.reportDownloadResultInfo(true, videoType, "", downloadTaskData.getString("download_taskrefuri"), "");
				return;
		}
	}

	/**
	 * True only when the name is non-empty and its looked-up MIME type contains "video", as a type
	 * like video/mp4 would.
	 */
	private static boolean isVideoTask(String s) {
		boolean b = false;
		if (!StringUtils2.isEmpty(s)) {
			String mimeType = MimeTypeManager.getInstance().getMimeType(s);
			if (StringUtils2.isNotEmpty(mimeType) && mimeType.contains("video")) {
				b = true;
			}
		}
		return b;
	}

	private VideoDownloadListener() {
	
	}

}
