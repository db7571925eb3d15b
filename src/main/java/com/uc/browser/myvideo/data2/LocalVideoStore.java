/*
 * Keeps the local video list from the user-directory store in memory and writes it back when save
 * is called.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.myvideo.data.VideoItemListData;

public final class LocalVideoStore {
	public VideoItemListData videoList = null;
	private DataStore store = null;
	public LocalVideoStore() {
		store = DataStore.forUserDir();
		videoList = new VideoItemListData();
		VideoItemListData favouriteItems = new VideoItemListData();
		// The loaded object replaces the empty default only when the load reports success.
		if (store.writeDefault("my_video", "video_local", favouriteItems)) {
			videoList = favouriteItems;
		}
	}
	public final void save() {
		store.write("my_video", "video_local", videoList);
	}
}
