/*
 * Handles a fetched request. When its status is 0, it resets the window's sync hint, reloads its
 * bookmarks and shows a themed toast. A null request or any other status does nothing.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ClearOnSuccessCallback extends BookmarkCallback {
    final BookmarkWindow manager;

    ClearOnSuccessCallback(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void onFetched(BookmarkRequest request) {
        // Status 0 is the only value handled here.
        if (request != null && request.status == 0) {
            this.manager.resetSyncHint();
            this.manager.loadBookmarks();
            ToastManager instance = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            instance.showToast((byte) 0, ThemeResources.getString(380), 0);
        }
    }
}
