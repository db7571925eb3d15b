/*
 * Holds the cloud-play video list loaded from the user-directory store, together with a list of
 * listener references and a lookup of an item by its subtitle.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.myvideo.data.CloudPlayItem;
import com.uc.browser.myvideo.data.VideoInfoList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CloudPlayManager {
	public DataStore store = null;
	public VideoInfoList cloudList = null;
	public DownloadTaskData task = null;
	public List listeners = null;
	
	public CloudPlayManager() {
		store = DataStore.forUserDir();
	    listeners = new ArrayList();
		
	    cloudList = new VideoInfoList();
	    // Starts from an empty list and loads the saved cloud-play items into it; the returned
	    // flag is ignored.
	    store.writeDefault("my_video", "cloud_play", cloudList);
	
	}
	
	public final void cleanListeners() {
		Iterator iter = listeners.iterator();
		while(iter.hasNext()) {
			((WeakReference) iter.next()).get();
		}
	}
	
	/**
	 * Scans in list order and returns the first non-null item whose subtitle equals the argument,
	 * or null when none matches.
	 */
	public final CloudPlayItem findBySubtitle(String subtitle) {
		CloudPlayItem video = null;
		Iterator iter = cloudList.videoInfos.iterator();
		while(iter.hasNext()) {
			CloudPlayItem cur = (CloudPlayItem) iter.next();
			if(cur != null) {
				if(cur.subtitle.equals(subtitle)) {
					video = cur;
					break;
				}
			}
		}
		return video;
	}

}
