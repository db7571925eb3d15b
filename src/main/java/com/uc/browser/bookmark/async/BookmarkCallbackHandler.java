/*
 * Turns Messages into BookmarkCallback hook calls on the handler's looper thread, choosing the
 * hook by msg.what.
 */
package com.uc.browser.bookmark.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.browser.bookmark.BookmarkNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class BookmarkCallbackHandler extends Handler {
    /**
     * Weak so a pending message does not keep the callback reachable; once it is collected,
     * messages are dropped.
     */
    private WeakReference listenerRef;

    public BookmarkCallbackHandler(Looper looper, BookmarkCallback listener) {
    	super(looper);
    	this.listenerRef = new WeakReference(listener);
    }

	@Override
	public final void handleMessage(Message msg) {
		// The callback is fetched once per message, so it stays reachable for the whole dispatch.
		BookmarkCallback callback = (BookmarkCallback) this.listenerRef.get();
		if (null != callback) {
			// A message whose obj is not a BookmarkRequest is dropped, even for codes whose hook
			// takes no argument.
			BookmarkRequest request = (msg.obj instanceof BookmarkRequest) ? (BookmarkRequest) msg.obj : null;
			if (null != request) {
				// what is the request's own code, which the manager's reply keeps (0 insert, 4 update,
				// 5 new folder, 7 delete, 8 folder rename, 10 move, 13 root folders, 14 import, 16 history
				// check, 18 restore); codes not listed are ignored.
				switch (msg.what) {
				case 14:
					callback.onFetched(request);
					break;
				case 13:
					callback.onFolderOpened(request);
					break;
				case 7:
					callback.onCleared();
					break;
				case 10:
					callback.onSyncStarted();
					break;
				case 16:
					callback.onSyncFinished();
					break;
				case 18:
					callback.onRefreshed();
					break;
				case 8:
					callback.onMoved(request);
					break;
				case 103:
					callback.onStart();
					break;
				case 5:
					callback.onRemoved(request);
					break;
				case 1:
					// A payload that is not an ArrayList, including null, reaches the hook as
					// null.
					callback.onListLoaded((request.payload instanceof ArrayList) ? (ArrayList) request.payload : null);
					break;
				case 6:
					callback.onListChanged((request.payload instanceof ArrayList) ? (ArrayList) request.payload : null);
					break;
				case 23:
					// The payload is cast without a check, so it must be a BookmarkNode or null.
					callback.onNodeLoaded((BookmarkNode) request.payload);
					break;
				case 0:
					callback.onAdded(request);
					break;
				case 4:
					callback.onUpdated(request);
					break;
				case 104:
					callback.onPrepared();
					break;
				case 19:
					callback.onDataLoaded();
					break;
				case 17:
					callback.onFailed(request);
					break;
				}
			}
		}
	}
}
