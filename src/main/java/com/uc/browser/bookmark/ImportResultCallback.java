package com.uc.browser.bookmark;

import java.util.ArrayList;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ImportResultCallback extends BookmarkCallback {
    final BookmarkWindow manager;

    ImportResultCallback(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        // A non-empty list is shown. A null or empty list shows a toast, resets
        // the sync state, returns to the root folder and reloads.
        if (arrayList != null && arrayList.size() > 0) {
            this.manager.onBookmarksLoaded(arrayList);
        } else {
            ThemeManager.getInstance().getTheme();
            String message = ThemeResources.getString(1410);
            ToastManager.getInstance().showToast((byte) 0, message, 0);
            this.manager.resetSyncHint();
            this.manager.dirId = 0L;
            this.manager.loadBookmarks();
        }
        // This runs on both paths. Edit and sync are re-enabled only outside the cloud node, and
        // only when the view exists.
        if (!this.manager.isCloudNode() && this.manager.bookmarkView != null) {
            this.manager.bookmarkView.setToolbarVisible(true);
            this.manager.bookmarkView.setSyncVisible(true);
        }
    }
}
