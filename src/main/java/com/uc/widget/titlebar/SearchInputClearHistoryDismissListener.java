/*
 * Clears the clear-history dialog's open flag when the dialog reports one of three button ids, so
 * the next tap can open a new dialog.
 */
package com.uc.widget.titlebar;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class SearchInputClearHistoryDismissListener implements OnDialogButtonListener
{
    final ClearHistoryClickListener owner;
    
    SearchInputClearHistoryDismissListener(ClearHistoryClickListener historyListener) {
        owner = historyListener;
    }
    
    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonID) {
        switch (buttonID) {
        // Any other id leaves the flag set.
        case 9507093:
        case 9507094:
        case 9508093:
            owner.owner.clearDialogOpen = false;
            break;
        default:
            break;
        }
    }
}
