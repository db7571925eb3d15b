/*
 * Reloads the held window's bookmarks when onRefreshed fires; every other callback keeps the base
 * class behavior.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class ReloadTrigger extends BookmarkCallback {
    final BookmarkWindow manager;

    ReloadTrigger(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onRefreshed() {
        this.manager.loadBookmarks();
    }
}
