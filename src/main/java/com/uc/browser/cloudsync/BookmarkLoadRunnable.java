/*
 * Builds one channel request for the owning bookmark upload task and queues it with the channel
 * manager. A local request only gets its channel entry; otherwise the owner's retry count is reset
 * and the list from loadBookmarks(0) is attached to the request. The optional callback is told
 * afterwards.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.cloudsync.channel.ChannelHelper;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.channel.base.SyncTask;
import com.uc.browser.cloudsync.channel.TaskCallback;

import java.util.ArrayList;

/**
 * 加载书签数据
 * 
 */
final class BookmarkLoadRunnable
	implements Runnable
{

	final BookmarkUploadTask owner;
	final TaskCallback callback;

	BookmarkLoadRunnable(BookmarkUploadTask dialog2, TaskCallback c)
	{
		super();
		owner = dialog2;
		callback = c;
	}

	@Override
	public final void run()
	{
		SyncTask syncTask = owner
				.createTask(BookmarkUploadTask.getSyncType());
		if (syncTask.isLocal())
		{
			syncTask.entry = ChannelHelper.getEntry(syncTask.type);
		} else
		{
			owner.retryCount = 0;
			BookmarkManager bookmarkManager = BookmarkManager.getInstance();
			ArrayList arraylist = bookmarkManager
					.loadBookmarks(0);
			BookmarkUploadTask.attachBookmarks(owner, syncTask, arraylist);
		}
		// Queued in both branches, so the callback always runs after the request is queued.
		ChannelManager.getInstance().enqueue(syncTask);
		if (callback != null)
		{
			callback.onDone();
		}
	}
}
