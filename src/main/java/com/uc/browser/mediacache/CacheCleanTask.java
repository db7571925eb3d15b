/*
 * Runs one cleanup pass over the cache directory, usually on a background thread. It lists the
 * directory's entries and deletes those its CacheCleaner accepts, until the cleaner says to stop.
 * It then forces a fresh size calculation and reports the before and after sizes and the elapsed
 * time as a stats event.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.upload.StatsRecord;
import com.uc.stat.wa.WaStat;

import java.io.File;
import java.util.Arrays;

final class CacheCleanTask implements Runnable {

	final CacheCleaner cleaner;
	final CacheStorage environment;

	CacheCleanTask(CacheCleaner cacheCleaner, CacheStorage storage) {
		cleaner = cacheCleaner;
		environment = storage;
	}

	@Override
	public final void run() {
		// A missing, non-directory or empty cache folder ends the pass with nothing deleted and no
		// stats event sent.
		File rootFolder = new File(environment.getDir());
		if (!rootFolder.exists() || !rootFolder.isDirectory()) {
			return;
		}
		final File[] files = rootFolder.listFiles();
		if (files == null || files.length <= 0) {
			return;
		}
		long sizeBeforeClear = environment.getSize(environment.getDir());
		long startTime = System.currentTimeMillis();
		// Files are offered to the cleaner in the order FileModifiedComparator defines.
		Arrays.sort(files, new FileModifiedComparator());
		for (int i = 0; i < files.length; i++) {
			// shouldContinue is checked only after each file, so the first sorted file is always
			// offered to shouldDelete.
			if (this.cleaner.shouldDelete(files[i])) {
				CacheFiles.delete(files[i]);
			}
			if (!this.cleaner.shouldContinue()) {
				break;
			}
		}
		// Forcing recalculation refreshes CacheCleaner's shared size value so that later callers
		// see the space freed here.
		CacheCleaner.computeCacheSize(this.environment, true);
		long sizeAfterClean = this.environment.getSize(this.environment.getDir());
		long lastSort = this.environment.getModifiedTime(this.environment.getDir());
		long timeSpan = System.currentTimeMillis() - startTime;
		StatsRecord event = StatEventFactory.createEvent("ac_pc_cls");
		event.put("pc_clr_t", "1");
		event.put("pc_st_b", String.valueOf(sizeBeforeClear));
		event.put("pc_st_a", String.valueOf(sizeAfterClean));
		event.put("ev_tt", String.valueOf(timeSpan));
		event.put("dl_sdt", String.valueOf(lastSort));
		WaStat.getInstance().commit(event);
	}
}
