/*
 * Holds a title, a url and the overwrite and silent flags until the node lookup returns, then
 * passes the loaded node's id with them to the window's saveBookmark.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class NodeActionCallback extends BookmarkCallback {
    final String title;
    final boolean overwrite;
    final boolean silent;
    final BookmarkWindow owner;
    final String url;

    NodeActionCallback(BookmarkWindow bookmarkWindow, String title, String url, boolean overwrite, boolean silent) {
        this.owner = bookmarkWindow;
        this.title = title;
        this.url = url;
        this.overwrite = overwrite;
        this.silent = silent;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode node) {
        this.owner.saveBookmark(node.id, this.title, this.url, this.overwrite, this.silent);
    }
}
