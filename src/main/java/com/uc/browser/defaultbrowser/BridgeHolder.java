/*
 * Keeps one process-wide holder for a SystemInfoProvider. init stores the provider and getInstance
 * hands back the holder, so init must run before any getInstance call.
 */
package com.uc.browser.defaultbrowser;

import com.uc.browser.exception.NotInitializedException;
import com.uc.util.assistant.AssertHelper;

/**
 * Holds the single <code>SystemInfoProvider</code> implementation.
 */
public class BridgeHolder {
	private static BridgeHolder instance = null;
	public SystemInfoProvider impl;

	/**
	 * Only the first call creates the holder. Later calls are ignored, even when they pass a
	 * different provider.
	 */
	public static void init(final SystemInfoProvider systemInfoProvider) {
		if (instance == null)
			instance = new BridgeHolder(systemInfoProvider);
	}

	public static BridgeHolder getInstance() {
		if (instance == null)
			throw new NotInitializedException(BridgeHolder.class);
		return instance;
	}

	private BridgeHolder(SystemInfoProvider systemInfoProvider) {
		AssertHelper.assertTrue(systemInfoProvider != null, "impl can't be null");
		impl = systemInfoProvider;
	}
}
