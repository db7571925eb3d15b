/*
 * Dialog button filter that calls openBookmark with the stored id on the manager's listener when
 * the close button is pressed.
 */
package com.uc.browser.bookmark;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class MoveConfirmListener implements OnDialogKeyCodeFilter {
    final long id;
    final BookmarkDialogManager presenter;
    final String title;
    final String path;

    MoveConfirmListener(BookmarkDialogManager presenter2, long id, String title, String path) {
        this.presenter = presenter2;
        this.id = id;
        this.title = title;
        this.path = path;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Other buttons, or a missing listener, make no call. Title and path are kept but not
        // passed on.
        if (DialogLayoutBuilder.closeButtonId == i && this.presenter.listener != null) {
            this.presenter.listener.openBookmark(this.id);
        }
        return false;
    }
}
