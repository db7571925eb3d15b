/*
 * Dialog button filter that passes a held list of nodes to the manager's listener for batch
 * deletion when the close button is pressed.
 */
package com.uc.browser.bookmark;

import java.util.ArrayList;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class BatchConfirmListener implements OnDialogKeyCodeFilter {
    final ArrayList nodes;
    final BookmarkDialogManager presenter;

    BatchConfirmListener(BookmarkDialogManager presenter2, ArrayList arrayList) {
        this.presenter = presenter2;
        this.nodes = arrayList;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Deletion runs only for the close-button id and only while a listener is attached. Every
        // button returns false.
        if (i == DialogLayoutBuilder.closeButtonId && this.presenter.listener != null) {
            this.presenter.listener.deleteBookmarks(this.nodes);
        }
        return false;
    }
}
