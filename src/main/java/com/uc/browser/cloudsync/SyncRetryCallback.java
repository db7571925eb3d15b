/*
 * Completion callback for trySync. While channel requests remain queued it runs the next one. Once
 * the queue is empty, it reports code 4002 for its type to that type's callback, with -1 and the
 * flow value it was created with.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.channel.TaskCallback;

final class SyncRetryCallback
	extends TaskCallback
{

	SyncRetryCallback(SyncManager syncmanager, int syncType, int syncValue)
	{
		super();
		owner = syncmanager;
		this.syncType = syncType;
		this.syncValue = syncValue;
	}

	@Override
	public final void onDone()
	{
		if(ChannelManager.getInstance().getPendingCount() <= 0)
        {
            CloudSyncCallback cloudsynccallback = (CloudSyncCallback)owner.listeners.get(syncType);
            if(cloudsynccallback != null)
                cloudsynccallback.onSyncProgressChanged(syncType, -1, syncValue, 4002);
        } else
        {
            ChannelManager.getInstance().runNext();
        }
	}

	final SyncManager owner;
	final int syncType;
	final int syncValue;
}
