/*
 * Startup step posted by SegmentCacheFactory's constructor; it starts an asynchronous AgeLimitRule
 * cleanup over the storage of the factory's VideoCacheManager.
 */
package com.uc.browser.mediacache;

final class ManagerInitTask implements Runnable {
	final SegmentCacheFactory manager;

	ManagerInitTask(SegmentCacheFactory segmentCacheFactory) {
		manager = segmentCacheFactory;
	}

	@Override
	public final void run() {
		VideoCacheManager vcm = manager.fsFactory;

		CacheCleaner cleaner = new AgeLimitRule(vcm);
		cleaner.cleanAsync(vcm.storage);
	}
}
