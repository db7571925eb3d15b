/*
 * Runnable that applies an add-bookmark reply. It queues an update for the request's luid using
 * the id, title and url held by its AddBookmarkCallback, optionally shows a toast, then reloads
 * the window.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class AddBookmarkTask implements Runnable {
    final AddBookmarkCallback owner;
    final BookmarkRequest request;

    AddBookmarkTask(AddBookmarkCallback addBookmarkCallback, BookmarkRequest bookmarkRequest) {
        this.owner = addBookmarkCallback;
        this.request = bookmarkRequest;
    }

    @Override
    public final void run() {
        BookmarkManager.getInstance().queueUpdate(this.request.luid, this.owner.id, this.owner.title, this.owner.url, true, null);
        if (this.owner.showToast) {
            ToastManager instance = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            instance.show((byte) 0, ThemeResources.getString(338), 0);
        }
        // owner.owner is the BookmarkWindow behind the callback; the reload follows the queued
        // update call.
        this.owner.owner.loadBookmarks();
    }
}
