/*
 * Delivers one progress update on the UI thread. It goes first to the callback registered for its
 * sync type, then, while the manager is waiting after syncAll, to the type-0 callback under type
 * 0.
 */
package com.uc.browser.cloudsync;

final class SyncUiRunnable
	implements Runnable
{

	SyncUiRunnable(SyncManager syncmanager, int type, int arg1, int arg2,
			int arg3)
	{
		owner = syncmanager;
		this.type = type;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	public final void run()
	{
		CloudSyncCallback cloudsynccallback = (CloudSyncCallback) owner.listeners
				.get(type);
		if (cloudsynccallback != null)
		{
			cloudsynccallback.onSyncProgressChanged(type, arg1, arg2, arg3);
		}
		if (!owner.waitingForCallbacks
				|| (cloudsynccallback = (CloudSyncCallback) owner.listeners
						.get(0)) == null)
		{
			return;
		} else
		{
			cloudsynccallback.onSyncProgressChanged(0, arg1, arg2, arg3);
			return;
		}
	}

	final SyncManager owner;
	final int type;
	final int arg1;
	final int arg2;
	final int arg3;
}
