/*
 * Dialog button filter that deletes one bookmark by id through the manager's listener when the
 * close button is pressed.
 */
package com.uc.browser.bookmark;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DeleteConfirmListener implements OnDialogKeyCodeFilter {
    final long id;
    final BookmarkDialogManager presenter;
    final String title;
    final String path;

    DeleteConfirmListener(BookmarkDialogManager presenter2, long id, String title, String path) {
        this.presenter = presenter2;
        this.id = id;
        this.title = title;
        this.path = path;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Other buttons, or a missing listener, do nothing. Title and path are stored, but only
        // the id is passed on.
        if (DialogLayoutBuilder.closeButtonId == i && this.presenter.listener != null) {
            this.presenter.listener.deleteBookmark(this.id);
        }
        return false;
    }
}
