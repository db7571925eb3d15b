/*
 * Deferred runner that starts a flow-3 syncAll, which shouldSync throttles.
 */
package com.uc.browser.cloudsync;

final class SyncPeriodicRunnable
	implements Runnable
{

	SyncPeriodicRunnable(SyncManager owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.syncAll(3);
	}

	final SyncManager owner;
}
