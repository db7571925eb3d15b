/*
 * Holds the observers grouped under one downloader key in SegmentCacheFactory, which notifies or
 * detaches each of them.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.DownloadObserver;

import java.util.ArrayList;

public final class WaiterList {
	public ArrayList<DownloadObserver> waiters = new ArrayList<DownloadObserver>();
}
