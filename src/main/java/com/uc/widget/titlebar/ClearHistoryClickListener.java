/*
 * Opens a confirmation dialog for clearing search history when the clear-history row is tapped.
 * ClearHistoryConfirmListener acts on the confirm button, and
 * SearchInputClearHistoryDismissListener clears the open flag that this listener sets.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.uc.browser.dialog.MessageDialog2;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;

final class ClearHistoryClickListener implements View.OnClickListener
{
    final SearchInputView owner;
    
    ClearHistoryClickListener(SearchInputView inputView) {
        owner = inputView;
    }
    
    @Override
    public final void onClick(View v) {
        // A tap while a dialog is already open does nothing.
        if (!owner.clearDialogOpen) {
            ThemeManager.getInstance().getCurrentTheme();
            DialogWrapper dialog = MessageDialog2.createWithText(owner.getContext(), ThemeResources.getString(1843));
            dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
            // The close button id is highlighted, and ClearHistoryConfirmListener treats that same
            // id as the confirmation.
            dialog.window.highlightViewId = com.uc.widget.dialog.AbstractDialog.closeButtonId;
            dialog.setListener(new ClearHistoryConfirmListener(this));
            dialog.setCallback(new SearchInputClearHistoryDismissListener(this));
            dialog.show();
            // The flag is set only after show, and stays set until the dismiss listener sees one
            // of its button ids.
            owner.clearDialogOpen = true;
        }
    }
}
