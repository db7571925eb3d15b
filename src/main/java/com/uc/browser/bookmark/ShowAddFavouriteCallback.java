/*
 * First stage of the add-favourite chain. When the node loads, it builds an AddFavouriteDialog
 * with the stored name as its message and the stored path as its url. It then queues a clear with
 * a LoadBookmarkCallback, whose own loaded node leads to LinkedBookmarkCallback, which finally
 * shows the dialog. The loaded node and the window are not used.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;

final class ShowAddFavouriteCallback extends BookmarkCallback {
    final BookmarkWindow manager;
    final String name;
    final BookmarkDialogManager presenter;
    final String path;

    ShowAddFavouriteCallback(BookmarkWindow manager2, BookmarkDialogManager presenter2, String name, String path) {
        this.manager = manager2;
        this.presenter = presenter2;
        this.name = name;
        this.path = path;
    }

    @Override
    public final void onNodeLoaded(BookmarkNode bookmarkNode) {
        BookmarkDialogManager bookmarkDialogManager = this.presenter;
        String title = this.name;
        String url = this.path;
        AddFavouriteDialog addFavouriteDialog = new AddFavouriteDialog(bookmarkDialogManager.context);
        addFavouriteDialog.setMessageText(title);
        addFavouriteDialog.url = url;
        BookmarkManager.getInstance().queueClear(new LoadBookmarkCallback(bookmarkDialogManager, url, addFavouriteDialog));
    }
}
