/*
 * When the target node loads, saves the stored title and url under that node's id on the window,
 * passing false and the stored overwrite flag. The loaded node must be non-null, since its id is
 * read directly.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class EditBookmarkCallback extends BookmarkCallback {
    final BookmarkWindow manager;
    final boolean overwrite;
    final String title;
    final String url;

    EditBookmarkCallback(BookmarkWindow manager2, String title, String url, boolean overwrite) {
        this.manager = manager2;
        this.title = title;
        this.url = url;
        this.overwrite = overwrite;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode bookmarkNode) {
        this.manager.saveBookmark(bookmarkNode.id, this.title, this.url, false, this.overwrite);
    }
}
