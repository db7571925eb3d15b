/*
 * Implements CacheStorage for the segment cache. It places the cache under the video data path and
 * answers size queries through FileUtil. It looks up per-url state in the owning
 * SegmentCacheFactory to answer exists and to build range download tasks. isReady decides whether
 * the factory uses the segment cache for a request at all.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.download.api.RangeDownloadTask;
import com.uc.browser.download.api.FragmentDownloader;
import com.uc.upload.FileUtil;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.text.StringUtils2;

import java.io.File;

final class CacheEnvironment implements CacheStorage {

	final SegmentCacheFactory manager;

	CacheEnvironment(SegmentCacheFactory segmentCacheFactory) {
		manager = segmentCacheFactory;
	}

	@Override
	public final boolean exists(String key) {
		// Checks the factory's in-memory map of active urls, not the files on disk.
		return this.manager.m_segs.containsKey(key);
	}

	@Override
	public final void clear() {
		// clear only makes sure the cache directory exists, creating it with any missing parents.
		String dir = this.getDir();
		synchronized (this) {
			File indexDir = new File(dir);
			if (!indexDir.exists()) {
				indexDir.mkdirs();
			}
		}
	}

	@Override
	public final String getDir() {
		return StoragePathHelper.getVideoDataPath() + ".cache" + File.separator;
	}

	@Override
	public final long getSize(String fileName) {
		return FileUtil.getAvailableSize(fileName);
	}

	@Override
	public final long getModifiedTime(String fileName) {
		return FileUtil.getTotalSize(fileName);
	}

	@Override
	public final long getAllocatedSize(String fileName) {
		// A null or empty path yields 0 instead of a directory scan.
		return StringUtils2.isNotEmpty(fileName) ? FileUtil.getDirectorySize(new File(fileName)) : 0L;
	}

	@Override
	public final RangeDownloadTask createTask(String url, long offset, long length) {
		UrlEntry segments = this.manager.m_segs.get(url);
		// Only urls already registered in the factory's map by get can create tasks; any other url
		// throws AssertionError.
		if (segments == null) {
			throw new AssertionError();
		}
		long size = segments.length;
		return new FragmentDownloader(url, offset, length, size);
	}

	@Override
	public boolean isReady() {
		// ready only when the video data path reports more than 100 MB
		long freeSpace = FileUtil.getAvailableSize(StoragePathHelper.getVideoDataPath());
		// 104857600 is 100 × 1024 × 1024, so exactly 100 MiB free still returns false.
		if (freeSpace > 104857600L) {
			return true;
		} else {
			return false;
		}
	}
}
