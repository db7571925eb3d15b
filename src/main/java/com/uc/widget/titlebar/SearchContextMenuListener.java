/*
 * Handles the history context menu that SearchBarController.addHistory shows: item 81000 opens a
 * message dialog, unless the controller's clearDialogShowing flag says one is already open. The
 * dialog's listener deletes the pending history record, and its callback clears the flag again.
 */
package com.uc.widget.titlebar;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.contextmenu.ContextMenuListener;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.MessageDialog2;

final class SearchContextMenuListener implements ContextMenuListener {
    final SearchBarController owner;

    SearchContextMenuListener(SearchBarController owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object info) {
        switch (item.getItemId()) {
        case 81000:
            if (!owner.clearDialogShowing) {
                ThemeManager.getInstance().getResources();
                MessageDialog2 dlg = MessageDialog2.createWithText(SearchBarController.mContext, ThemeResources.getString(1844));
                dlg.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
                // This highlights the close button, the id that ClearHistoryDialogListener acts on
                // to delete the entry.
                dlg.window.highlightViewId = AbstractDialog.closeButtonId;
                // Both helpers receive this listener and reach the controller through owner.owner.
                dlg.setListener(new ClearHistoryDialogListener(this));
                dlg.setCallback(new ClearHistoryDismissListener(this));
                dlg.show();
                owner.clearDialogShowing = true;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void onContextMenuHide() {
    }

    @Override
    public final void onContextMenuShow() {
    }
}
