/*
 * Receives the list for a parent folder after a node is popped and shows it, falling back to the
 * root when nothing usable came back.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;

final class BookmarkFolderLoadCallback extends BookmarkCallback {
    final BookmarkDataController controller;

    BookmarkFolderLoadCallback(BookmarkDataController bookmarkMostVisitedController) {
        this.controller = bookmarkMostVisitedController;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        // On a null or empty list, or once the view is gone, it shows a toast, clears the path
        // stack and reloads the root. That reload goes through MostVisitedLoadCallback, so an
        // empty root does not loop back here.
        if (arrayList == null || arrayList.size() <= 0 || this.controller.bookmarkContent == null) {
            ThemeManager.getInstance().getTheme();
            ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1410), 0);
            BookmarkDataController.clearPanelItem(this.controller);
            this.controller.currentFolderId = 0;
            this.controller.loadRootFolder();
            return;
        }
        this.controller.bookmarkContent.updateBookmarks(arrayList, this.controller.currentFolderId);
    }
}
