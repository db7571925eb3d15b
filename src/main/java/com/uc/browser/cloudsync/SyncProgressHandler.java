/*
 * Looper-bound bookmark callback that finishes one upload response. onPrepared and onStart each
 * decrement the owner's pending message count, report progress 1002 whenever the count lands on a
 * multiple of 32, and pass the stored response to onResult.
 */
package com.uc.browser.cloudsync;

import android.os.Looper;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.channel.base.SyncResponse;

final class SyncProgressHandler extends BookmarkCallback
{

	final BookmarkUploadTask owner;
	final SyncResponse request;

	SyncProgressHandler(BookmarkUploadTask dialog2, Looper looper,
			SyncResponse syncResponse)
	{
		super(looper);
		owner = dialog2;
		request = syncResponse;
	}

	/**
	 * 处理消息.
	 * 
	 * @param response
	 *            响应数据
	 */
	private void handleMessage(SyncResponse response)
	{
		owner.pendingMessages--;
		// Example: going from 33 to 32 reports, from 32 to 31 does not, and reaching 0 also
		// reports.
		if (owner.pendingMessages % 32 == 0)
		{
			// 进度更新
			owner.listener
					.onProgress(owner.syncType, owner.sessionId, 1002, 0);
		}
		owner.onResult(response);
	}

	@Override
	public final void onPrepared()
	{
		handleMessage(request);
	}

	@Override
	public final void onStart()
	{
		handleMessage(request);
	}
}
