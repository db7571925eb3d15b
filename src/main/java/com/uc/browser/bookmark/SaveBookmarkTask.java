/*
 * Runnable holding a title, url and path, which it passes to BookmarkModel.saveBookmark when run,
 * on whichever thread runs it.
 */
package com.uc.browser.bookmark;

import com.MelvaLor.model.BookmarkModel;

final class SaveBookmarkTask implements Runnable {
    final BookmarkWindow owner;
    final String title;
    final String url;
    final String path;

    SaveBookmarkTask(BookmarkWindow bookmarkWindow, String title, String url, String path) {
        this.owner = bookmarkWindow;
        this.title = title;
        this.url = url;
        this.path = path;
    }

    @Override
    public final void run() {
        BookmarkModel.saveBookmark(this.title, this.url, this.path);
    }
}
