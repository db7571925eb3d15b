package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback2;

final class RefreshTrigger implements BookmarkCallback2 {
    final BookmarkWindow manager;

    RefreshTrigger(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onFinished() {
        this.manager.loadBookmarks();
    }
}
