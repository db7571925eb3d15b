/*
 * Base class for cache cleaning policies: subclasses decide for each file whether to delete it and
 * when to stop. cleanAsync queues a CacheCleanTask. A static size value shared by all cleaners
 * saves rescanning the directory on every size query.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.CacheStorage;
import com.uc.util.assistant.TaskScheduler;

import java.io.File;

public abstract class CacheCleaner {

	public abstract boolean shouldContinue();

	public abstract boolean shouldDelete(File file);

	public static long cachedSize = -1;
	public static long lastCalcTime = 0;
	private static final long CAL_CACHE_SIZE_INTERVAL = 600000;

	/**
	 * 获取视频缓存实际使用的SD卡空间
	 */
	public static long computeCacheSize(CacheStorage environment, boolean forceRecalc) {
		long currentTime = System.currentTimeMillis();
		// Recalculates when no size has been computed yet (-1), when forced, or when the value is
		// older than 600000 ms; e.g. a value taken at t=0 is reused at t=300000 but rescanned at
		// t=600001.
		if (cachedSize < 0 || currentTime - lastCalcTime > CAL_CACHE_SIZE_INTERVAL
		|| forceRecalc) {
			cachedSize = environment.getAllocatedSize(environment.getDir());
			lastCalcTime = currentTime;
		}
		return cachedSize;
	}
	public final void cleanAsync(CacheStorage files) {
		TaskScheduler.post(0, new CacheCleanTask(
		this, files));
	}
}
