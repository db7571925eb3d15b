/*
 * Writes the sections gathered by BackupTask into the store at the task's path, in a fixed order:
 * favourites, both history lists, icons, finished downloads and lastly cloud-play data. A single
 * ok flag chains the sections. The first missing map entry, empty path or failed write stops every
 * later section, while the sections already written stay written. Nothing is reported back, so the
 * outcome shows only in what the backup store holds.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.myvideo.data.PlayHistoryData;
import com.uc.browser.myvideo.data.VideoFavouriteData;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.browser.myvideo.data.FavouriteItemList;
import com.uc.browser.myvideo.data.VideoFileListData;
import com.uc.browser.myvideo.data.VideoInfoList;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;

final class BackupWriter implements Runnable {
		/**
		 * Supplies the target path when run executes.
		 */
		final BackupTask owner;
		final HashMap favouriteMap;
		final HashMap historyMap;
		final HashMap iconMap;
		final HashMap successMap;
		final HashMap cloudMap;
		BackupWriter(BackupTask owner, HashMap map1, HashMap map2, HashMap map3, HashMap map4, HashMap map5) {
			this.owner = owner;
			favouriteMap = map1;
			historyMap = map2;
			iconMap = map3;
			successMap = map4;
			cloudMap = map5;
		}
		@Override
		public final void run() {
			boolean ok = false;
			String path = owner.path;
			if (!StringUtils2.isEmpty(path) && favouriteMap != null) {
				VideoFavouriteData data = (VideoFavouriteData) favouriteMap.get("video_favourite");
				if(data == null) {
					ok = false;
				} else {
					DataStore store = DataStore.forPath(path);
					ok = store.write("my_video", "video_favourite", data);
				}
			} else {
				ok = false;
			}
			
			// Example: if the favourites write returns false, ok stays false and none of the four
			// later sections is touched.
			if (ok) {
				if (!StringUtils2.isEmpty(path) && historyMap != null) {
					boolean b1 = false;				

					FavouriteItemList history = (FavouriteItemList) historyMap.get("video_history");
					PlayHistoryData episodes = (PlayHistoryData) historyMap.get("episodes_history");
					if(history == null || episodes == null) {
						b1 = false;
					} else {
						DataStore store = DataStore.forPath(path);
						b1 = store.write("my_video", "video_history", history);
						// Episodes are written only after the history list was written, so a
						// failed first write leaves the episodes out of the backup.
						if(b1) {
							b1 = b1 && store.write("my_video", "episodes_history", episodes);
						}
					}
					
					ok = ok && b1;
				} else {
					ok = false;
				}
			}
			
			if (ok) {
				if (!StringUtils2.isEmpty(path)) {
					boolean b1 = false;
					{
						VideoFileListData icons = (VideoFileListData) iconMap.get("video_icon");
						if(icons == null) {
							b1 = false;
						} else {
							DataStore store = DataStore.forPath(path);
							b1 = store.write("my_video", "video_icon", icons);
						}
					}
					ok = ok && b1;
				} else {
					ok = false;
				}
			}
			
			if (ok) {
				if (!StringUtils2.isEmpty(path) && successMap != null) {
					boolean b1 = false;
					VideoDetailList successGroups = (VideoDetailList) successMap.get("video_download_success_group");
					if(successGroups == null) {
						b1 = false;
					} else {
						DataStore store = DataStore.forPath(path);
						b1 = store.write("my_video", "video_download_success_group", successGroups);
					}
					ok = ok && b1;
				} else {
					ok = false;
				}
			}
			
			// Cloud play ends the chain, and its write result is not kept, so run behaves the same
			// whether that write succeeds or not.
			if (ok) {
				if (!StringUtils2.isEmpty(path) && cloudMap != null) {
					VideoInfoList infoList = (VideoInfoList) cloudMap.get("cloud_play");
					DataStore store = DataStore.forPath(path);
					store.write("my_video", "cloud_play", infoList);
				}
			}
			
		}
	}
