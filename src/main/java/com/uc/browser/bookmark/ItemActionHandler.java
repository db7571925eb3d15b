/*
 * Turns a row's action into a listener call. Folder rows are forwarded to the list as a selection.
 * For bookmark rows, the row's displayMode decides between adding the bookmark, then switching to
 * the open button, and opening the url.
 */
package com.uc.browser.bookmark;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

/**
 * Handles clicks that rows of BookmarkTabPanel report. It does nothing without an item or a window
 * listener.
 */
final class ItemActionHandler implements BookmarkItemClickListener {
    final BookmarkTabPanel window;

    ItemActionHandler(BookmarkTabPanel w) {
        window = w;
    }

    @Override
    public final void onItemClicked(BookmarkItemData item) {
        if(item == null || window.listener == null) return;

        // Folder clicks reuse BookmarkTabListView.onItemClick, which hands the row to
        // selectListener.
        if(item.type == 1) {
            if(window.listView != null) {
                window.listView.onItemClick(item, 0, null);
            }
        }
        else {
            // Any displayMode other than 0 or 1 does nothing.
            switch(item.displayMode) {
                //add
                case 0:
                    // After adding, a toast confirms it and the row switches to the open buttons
                    // with scroll offset 1, matching what refresh shows for saved bookmarks;
                    // callInvalidate redraws the row.
                    window.listener.addBookmark(item.title, item.url);
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getResources();
                    toastManager.show((byte)0, ThemeResources.getString(1165), 0);
                    item.setScrollOffset(1);
                    ThemeResources res = ThemeManager.getInstance().getResources();
                    if(item != null && res != null) {
                        item.setRightIconSet(window.openButtons, 0);
                    }
                    item.callInvalidate();
                    break;
                //open
                case 1:
                    window.listener.openUrl(item.url);
                    break;
            }
        }
    }
}
