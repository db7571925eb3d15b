/*
 * Acts on the clear-history dialog's buttons: only the close-id button clears the history, and
 * only when the view has a listener.
 */
package com.uc.widget.titlebar;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ClearHistoryConfirmListener implements OnDialogKeyCodeFilter
{
    final ClearHistoryClickListener owner;
    
    ClearHistoryConfirmListener(ClearHistoryClickListener historyListener) {
        owner = historyListener;
    }
    
    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonID) {
        if (buttonID == com.uc.widget.dialog.AbstractDialog.closeButtonId
                && owner.owner.listener != null) {
            // The listener hears onDetach first; then history becomes a zero-length array, not
            // null, and the list is redrawn.
            owner.owner.listener.onDetach();
            owner.owner.historyItems = new UrlRecord[0];
            owner.owner.refreshHistory();
        }
        // Returns false for every button.
        return false;
    }
}
