/*
 * Reacts to any broadcast by checking network connectivity rather than the intent's contents. When
 * offline, it pauses every downloading or waiting task and records it in the holder's list. When
 * online, it sets the recorded tasks back to waiting and forgets them. Both branches then refresh
 * observers, save the download groups and release DownloadScheduler.
 */
package com.uc.browser.myvideo.data2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.myvideo.download.state.DownloadScheduler;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.util.system.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class DownloadReceiver extends BroadcastReceiver {
		final ReceiverHolder holder;
		DownloadReceiver(ReceiverHolder holder) {
			super();
			this.holder = holder;
		}
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (!AppInfo.isNetworkConnected()) {
				VideoDownloadManager2 vm = DownloadManager.getVideoDownloadManager();
				for (VideoDetail detail : (ArrayList<VideoDetail>) vm.getGroupManager().downloadGroups.details) {
					if(detail == null) continue;
					// This detail field holds the download state code, which
					// DownloadState.fromCode decodes.
					int state1 = detail.currentEpisode;
					DownloadState ds = DownloadState.fromCode(state1);
					if (ds == DownloadState.downloading || ds == DownloadState.watting) {
						// The list check keeps a task from being recorded twice when several
						// offline broadcasts arrive.
						if (!holder.items.contains(detail)) {
							holder.items.add(detail);
							detail.currentEpisode = DownloadState.pause.code;
							vm.resumeTask(detail);
						}
					}
				}
				VideoDownloadManager2 vm1 = DownloadManager.getVideoDownloadManager();
				vm1.getRefresher().reset();
				vm1.getGroupManager().saveGroups();
				
				DownloadScheduler.release();
			} else {
				Iterator iter = holder.items.iterator();
				while(iter.hasNext()) {
					VideoDetail detail = (VideoDetail) iter.next();
					if(detail == null) continue;
					// Only tasks this receiver paused are put back to waiting; tasks paused for
					// other reasons keep their state.
					detail.currentEpisode = DownloadState.watting.code;
				}
				holder.items.clear();
				VideoDownloadManager2 dm = DownloadManager.getVideoDownloadManager();
				dm.getRefresher().reset();
				dm.getGroupManager().saveGroups();
				DownloadScheduler.release();
			}
		}
	}
