/*
 * Middle stage of the add-favourite chain. It carries the url and the pending AddFavouriteDialog.
 * Once a node loads, it queues a load of that node's id with a LinkedBookmarkCallback that reads
 * these fields.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;

final class LoadBookmarkCallback extends BookmarkCallback {
    final BookmarkDialogManager presenter;
    final String url;
    final AddFavouriteDialog bookmark;

    LoadBookmarkCallback(BookmarkDialogManager presenter2, String url, AddFavouriteDialog eventListener) {
        this.presenter = presenter2;
        this.url = url;
        this.bookmark = eventListener;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode node) {
        long id = node.id;
        BookmarkManager.getInstance().queueLoad(id, new LinkedBookmarkCallback(this));
    }
}
