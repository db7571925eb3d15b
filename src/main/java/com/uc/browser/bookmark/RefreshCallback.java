/*
 * After a move reply, reloads the owning window's bookmarks unless the request is null or reports
 * status -3.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;

final class RefreshCallback extends BookmarkCallback {
    final BookmarkWindow owner;

    RefreshCallback(BookmarkWindow bookmarkWindow) {
        this.owner = bookmarkWindow;
    }

    @Override
    public final void onMoved(BookmarkRequest bookmarkRequest) {
        if (bookmarkRequest != null && bookmarkRequest.status != -3) {
            this.owner.loadBookmarks();
        }
    }
}
