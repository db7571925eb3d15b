/*
 * Completion callback for retries started by requestSync; when called, it runs the next queued
 * channel request.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.channel.TaskCallback;

final class StopSyncCallback extends TaskCallback
{

	StopSyncCallback(SyncTask synctask)
	{
		super();
		owner = synctask;
	}

	@Override
	public final void onDone()
	{
		ChannelManager.getInstance().runNext();
	}

	final SyncTask owner;
}
