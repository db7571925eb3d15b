/*
 * Runnable that passes a title, url and folder to BookmarkModel.preSaveBookmark when it runs. The
 * window reference is kept but not used by run.
 */
package com.uc.browser.bookmark;

import com.MelvaLor.model.BookmarkModel;

final class PreSaveRunnable implements Runnable {
    final BookmarkWindow manager;
    final String title;
    final String url;
    final String folder;

    PreSaveRunnable(BookmarkWindow presenter, String title, String url, String folder) {
        this.manager = presenter;
        this.title = title;
        this.url = url;
        this.folder = folder;
    }

    @Override
    public final void run() {
        BookmarkModel.preSaveBookmark(this.title, this.url, this.folder);
    }
}
