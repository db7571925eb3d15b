/*
 * When onFinished fires, asks the held bookmark window to reload its list; no other progress event
 * is handled here.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkProgressListener;

final class RefreshTrigger implements BookmarkProgressListener {
    final BookmarkWindow manager;

    RefreshTrigger(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onFinished() {
        this.manager.loadBookmarks();
    }
}
