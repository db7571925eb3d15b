/*
 * Backs up the video data in two steps: run loads the current favourites, history, icon,
 * finished-download and cloud-play sections from their managers' stores into fresh objects, then
 * queues a BackupWriter that writes them under the given path. Each section travels in its own
 * map, keyed by the store key the writer looks up, so a key renamed here must be renamed in
 * BackupWriter too. The writer reads the path from this task through its owner reference.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.myvideo.data.PlayHistoryData;
import com.uc.browser.myvideo.data.VideoFavouriteData;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.browser.myvideo.data.FavouriteItemList;
import com.uc.browser.myvideo.data.VideoFileListData;
import com.uc.browser.myvideo.data.VideoInfoList;
import com.uc.browser.myvideo.data.VideoManager;
import com.uc.util.assistant.TaskScheduler;

import java.util.HashMap;

final class BackupTask implements Runnable {
		/**
		 * Backup target; an empty value makes BackupWriter write nothing.
		 */
		final String path;
		BackupTask(String path) {
			this.path = path;
		}
		@Override
		public final void run() {
			FavouriteManager fs = DownloadManager.getFavouriteManager();
			HashMap favouriteMap = new HashMap();
			VideoFavouriteData favourites = new VideoFavouriteData();
			// The returned flag is ignored, so the section is handed on whether or not the load
			// succeeded.
			fs.prefs.writeDefault("my_video", "video_favourite", favourites);
			favouriteMap.put("video_favourite", favourites);
			
			HistoryManager hs = DownloadManager.getHistoryManager();
			HashMap historyMap = new HashMap();
			FavouriteItemList history = new FavouriteItemList();
			hs.prefs.writeDefault("my_video", "video_history", history);
			PlayHistoryData episodes = new PlayHistoryData();
			hs.prefs.writeDefault("my_video", "episodes_history", episodes);
			historyMap.put("video_history", history);
			historyMap.put("episodes_history", episodes);
			
			VideoManager vs = DownloadManager.getVideoManager();
			HashMap iconMap = new HashMap();
			VideoFileListData icons = new VideoFileListData();
			vs.store.writeDefault("my_video", "video_icon", icons);
			iconMap.put("video_icon", icons);
			
			VideoDownloadStore s = DownloadManager.getVideoDownloadManager().getTaskCache();
			HashMap successMap = new HashMap();
			VideoDetailList successGroups = new VideoDetailList();
			s.dataStore.writeDefault("my_video", "video_download_success_group", successGroups);
			successMap.put("video_download_success_group", successGroups);
			
			CloudPlayManager cs = DownloadManager.getCloudManager();
			HashMap cloudMap = new HashMap();
			VideoInfoList infoList = new VideoInfoList();
			cs.store.writeDefault("my_video", "cloud_play", infoList);
			cloudMap.put("cloud_play", infoList);
			
			BackupWriter writeTask = new BackupWriter(this, favouriteMap, historyMap, iconMap, successMap, cloudMap);
			// Writing happens in a separately posted task, so run returns before any data reaches
			// the backup path.
			TaskScheduler.post(0, writeTask);
		}
	}
