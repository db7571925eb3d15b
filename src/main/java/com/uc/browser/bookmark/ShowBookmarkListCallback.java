/*
 * Opens the directory chooser when a folder list arrives. The stored timestamp and label become
 * the chooser's current id and current path, and the stored position becomes the dialog manager's
 * mode.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;

import java.util.ArrayList;

final class ShowBookmarkListCallback extends BookmarkCallback {
    final String label;
    final BookmarkWindow owner;
    final int position;
    final long timestamp;

    ShowBookmarkListCallback(BookmarkWindow bookmarkWindow, long timestamp, String label, int position) {
        this.owner = bookmarkWindow;
        this.timestamp = timestamp;
        this.label = label;
        this.position = position;
    }

    @Override
    public final void onListChanged(ArrayList nodeList) {
        // A null or empty list opens nothing.
        if (nodeList != null && nodeList.size() > 0) {
            BookmarkDialogManager bookmarkDialogManager = this.owner.dialogHelper;
            long currentId = this.timestamp;
            String currentPath = this.label;
            int mode = this.position;
            // A chooser that is already showing is kept, and in that case the stored mode is not
            // applied either.
            if (bookmarkDialogManager.dirChoiceDialog == null || !bookmarkDialogManager.dirChoiceDialog.window.isShowing()) {
                bookmarkDialogManager.mode = mode;
                bookmarkDialogManager.dirChoiceDialog = new DirectoryChooserDialog(bookmarkDialogManager.context, nodeList);
                bookmarkDialogManager.dirChoiceDialog.currentId = currentId;
                bookmarkDialogManager.dirChoiceDialog.currentPath = currentPath;
                // The chooser reports through the dialog manager's shared listener.
                bookmarkDialogManager.dirChoiceDialog.listener = bookmarkDialogManager.listener;
                bookmarkDialogManager.dirChoiceDialog.show();
            }
        }
    }
}
