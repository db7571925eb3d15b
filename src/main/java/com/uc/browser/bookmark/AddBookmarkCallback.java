/*
 * Handles the reply to an add-bookmark request for a BookmarkWindow. On status -2 it builds an
 * AddBookmarkTask and either runs it now or, when confirmFirst is set, attaches it to a
 * confirmation dialog. On status 0 it can show a toast. For every non-null request the window then
 * reloads its bookmarks.
 */
package com.uc.browser.bookmark;

import android.content.Context;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toast.ToastManager;

final class AddBookmarkCallback extends BookmarkCallback {
    /**
     * When true, the update waits for the user to confirm in a dialog.
     */
    final boolean confirmFirst;
    final long id;
    final BookmarkWindow owner;
    final boolean showToast;
    final String title;
    final String url;

    AddBookmarkCallback(BookmarkWindow bookmarkWindow, long id, String title, String url, boolean showToast, boolean confirmFirst) {
        this.owner = bookmarkWindow;
        this.id = id;
        this.title = title;
        this.url = url;
        this.showToast = showToast;
        this.confirmFirst = confirmFirst;
    }

    @Override
    public final void onAdded(BookmarkRequest bookmarkRequest) {
        if (bookmarkRequest != null) {
            if (bookmarkRequest.status == -2) {
                Runnable addBookmarkTask = new AddBookmarkTask(this, bookmarkRequest);
                if (this.confirmFirst) {
                    BookmarkDialogManager bookmarkDialogManager = this.owner.dialogHelper;
                    Context context = bookmarkDialogManager.context;
                    ThemeManager.getInstance().ensureLoaded();
                    // The task is handed to ConfirmRunnableListener instead of running here.
                    DialogWrapper confirmDialog = AlertDialogBuilder.create(context, ThemeResources.getString(382));
                    confirmDialog.centerText();
                    confirmDialog.setClickListener(new ConfirmRunnableListener(bookmarkDialogManager, addBookmarkTask));
                    confirmDialog.window.style = DialogLayoutBuilder.CONFIRM_BUTTON;
                    confirmDialog.show();
                } else {
                    // With showToast set, the task shows its own message and this branch then
                    // shows a second one.
                    addBookmarkTask.run();
                    if (this.showToast) {
                        ToastManager instance = ToastManager.getInstance();
                        ThemeManager.getInstance().ensureLoaded();
                        instance.show((byte) 0, ThemeResources.getString(2362), 0);
                    }
                }
            } else if (bookmarkRequest.status == 0 && this.showToast) {
                ToastManager instance2 = ToastManager.getInstance();
                ThemeManager.getInstance().ensureLoaded();
                instance2.show((byte) 0, ThemeResources.getString(338), 0);
            }
            // Runs right after the dialog is shown, before the user answers. It also runs for
            // statuses other than -2 and 0.
            this.owner.loadBookmarks();
        }
    }
}
