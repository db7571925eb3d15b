/*
 * Holds the state of an episode dialog: three button view ids drawn from ViewHelper2, a set of
 * selected ids, and a showing flag that the cancel and dismiss listeners clear. A static helper
 * changes the free flag of download details by id.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.util.hosts.ViewHelper2;

import java.util.HashSet;
import java.util.List;

public final class EpisodeDialogState {
		public final int primaryButtonId;
		public final int secondaryButtonId;
		int thirdButtonId;
		HashSet selectedIds = new HashSet();
		public boolean dialogShowing = false;
		public EpisodeDialogState() {
			primaryButtonId = ViewHelper2.nextId();
			secondaryButtonId = ViewHelper2.nextId();
			thirdButtonId = ViewHelper2.nextId();
		}
		/**
		 * Sets the flag on every detail with a matching id, not only the first one.
		 */
		public static void setFreeById(long id, boolean free) {
			VideoDownloadManager2 vm = DownloadManager.getVideoDownloadManager(); 
			List details = vm.getGroupManager().downloadGroups.details;
			if(details != null && !details.isEmpty()) {
				for(int i = 0; i < details.size(); i++) {
					VideoDetail detail = (VideoDetail) details.get(i);
					if(detail != null) {
						if(detail.id == id) {
							detail.free = free;
							details.set(i, detail);
						}
					}
				}
			}
		}
	}
