/*
 * Hands a loaded folder list to the bookmark view together with the controller's current folder
 * id.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

import java.util.ArrayList;

final class MostVisitedLoadCallback extends BookmarkCallback {
    final BookmarkDataController controller;

    MostVisitedLoadCallback(BookmarkDataController bookmarkMostVisitedController) {
        this.controller = bookmarkMostVisitedController;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        // Results that arrive after the views were dropped are discarded. Unlike
        // BookmarkFolderLoadCallback, an empty list is passed on unchanged.
        if (this.controller.bookmarkContent != null) {
            this.controller.bookmarkContent.updateBookmarks(arrayList, this.controller.currentFolderId);
        }
    }
}
