/*
 * Receives progress codes from sync tasks, keyed by sync type and session id.
 */
package com.uc.browser.cloudsync;

public abstract interface SyncListener
{
	public abstract void onProgress(int syncType, int what, int action,
			int progress);
}
