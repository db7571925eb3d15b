/*
 * Shared completion callback for syncAll. Each finished task decrements the manager's pending
 * counter, and once the counter is zero any queued channel requests are started.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.channel.TaskCallback;

final class SyncCompletionCallback
	extends TaskCallback
{

	SyncCompletionCallback(SyncManager manager)
	{
		super();
		owner = manager;
	}

	/**
	 * 回调函数.
	 */
	@Override
	public final void onDone()
	{
		// Locking this shared instance keeps the decrement and the zero check together when
		// completions overlap.
		synchronized (this)
		{
			owner.pendingTasks.decrementAndGet();
			if (owner.pendingTasks.get() <= 0
					&& ChannelManager.getInstance().getPendingCount() > 0)
			{
				ChannelManager.getInstance().runNext();
			}
		}
	}

	final SyncManager owner;
}
