/*
 * Tells the user the outcome of a folder request made for a BookmarkWindow.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class SyncResultCallback extends BookmarkCallback {
    final BookmarkWindow owner;

    SyncResultCallback(BookmarkWindow bookmarkWindow) {
        this.owner = bookmarkWindow;
    }

    @Override
    public final void onFolderOpened(BookmarkRequest bookmarkRequest) {
        if (bookmarkRequest != null) {
            // Status 0 resets the sync hint, reloads the list and shows a toast with string 380.
            // Any other status only shows a toast with 381, and a null request shows nothing.
            if (bookmarkRequest.status == 0) {
                this.owner.resetSyncHint();
                this.owner.loadBookmarks();
                ToastManager instance = ToastManager.getInstance();
                ThemeManager.getInstance().ensureLoaded();
                instance.show((byte) 0, ThemeResources.getString(380), 0);
                return;
            }
            // On failure the list is left as it was; no reload happens.
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show((byte) 0, ThemeResources.getString(381), 0);
        }
    }
}
