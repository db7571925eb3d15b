/*
 * Finishes deferred startup after DeferredInitTask. It sends several framework messages, decides
 * whether to run a full cloud sync, resets the sync manager's forceSync and timerFired flags,
 * tells the bookmark model the download has finished, and queues a last message delayed by the
 * owning host's delayMillis.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.BookmarkModel;
import com.uc.browser.cloudsync.SyncManager;
import com.uc.framework.MessageDispatcher;

final class BookmarkFinishTask implements Runnable {
    final DeferredInitTask owner;

    BookmarkFinishTask(DeferredInitTask deferredInitTask) {
        this.owner = deferredInitTask;
    }

    @Override
    public final void run() {
        MessageDispatcher.sendEmptyMessageDelayed(1399, 0L);
        MessageDispatcher.sendMessage(1661, 1, 0, null);
        SyncManager syncManager = SyncManager.getInstance();
        // syncAll(3) is skipped only when forceSync is set and timerFired is not.
        if (!syncManager.forceSync || syncManager.timerFired) {
            syncManager.syncAll(3);
        }

        syncManager.forceSync = true;
        syncManager.timerFired = false;
        BookmarkModel.bookmarkDownloadFinish();
        MessageDispatcher.sendEmptyMessageDelayed(1526, owner.host.delayMillis);
        MessageDispatcher.sendEmptyMessageDelayed(1717, 0L);
    }
}
