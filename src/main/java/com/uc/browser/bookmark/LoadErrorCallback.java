/*
 * Passes the result of a removal request back to the owning BookmarkWindow, either as a note
 * through its dialog helper or as a fresh bookmark load.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class LoadErrorCallback extends BookmarkCallback {
    /**
     * Window whose dialog helper and loadBookmarks this callback uses; set once in the
     * constructor.
     */
    final BookmarkWindow owner;

    LoadErrorCallback(BookmarkWindow bookmarkWindow) {
        this.owner = bookmarkWindow;
    }

    /**
     * Status -3 shows note 343 and does not reload; any other status reloads. A null request is
     * ignored.
     */
    @Override
    public final void onRemoved(BookmarkRequest bookmarkRequest) {
        if (bookmarkRequest != null) {
            String errorMsg;
            if (bookmarkRequest.status == -3) {
                // The theme is loaded before ThemeResources resolves the note string.
                ThemeManager.getInstance().ensureLoaded();
                errorMsg = ThemeResources.getString(343);
                this.owner.dialogHelper.showNoteIcon(errorMsg);
            } else {
                this.owner.loadBookmarks();
            }
        }
    }
}
