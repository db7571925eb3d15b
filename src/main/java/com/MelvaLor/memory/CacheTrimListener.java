/*
 * Asks the network cache to trim itself when the memory level reaches 3 or more, at most once per
 * throttle window. The lazily created singleton gets levels through onLevel and posts message 155
 * to the CacheHandler singleton.
 */
package com.MelvaLor.memory;

import android.os.SystemClock;

import com.MelvaLor.Network.CacheHandler;
import com.MelvaLor.Network.CacheManager;
import com.MelvaLor.webkit.utils.TaskHost;

public final class CacheTrimListener extends TaskHost
{
	private static CacheTrimListener instance;
	private long lastTrimTime;
	private final long trimIntervalMs = 0x927c0L;

	public CacheTrimListener()
	{
		super();
	}

	public static CacheTrimListener getInstance()
	{
		// If construction throws, the exception is dropped and null is returned.
		if (instance == null)
			try {
				instance = new CacheTrimListener();
			} catch (Exception ex) {
			}
		return instance;
	}

	@Override
	protected final void onLevel(int level)
	{
		if (CacheManager.isEnabled() && 
				(level >= 3) && (SystemClock.elapsedRealtime() > lastTrimTime)) {
			CacheHandler handler = CacheHandler.getInstance();
			handler.obtainMessage(155).sendToTarget();
			// lastTrimTime starts at 0, so the first qualifying level passes. After a trim, the
			// next one waits 0x927c0 ms (600000, ten minutes) of elapsed realtime.
			lastTrimTime = (0x927c0L + SystemClock.elapsedRealtime());
		}
	}
}
