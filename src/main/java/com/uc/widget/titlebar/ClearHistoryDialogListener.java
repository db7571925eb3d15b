/*
 * When the clear-history dialog reports AbstractDialog.closeButtonId, deletes the keyword of the
 * controller's pendingDeleteItem from SuperSearchModel, clears that field, reloads the panel's
 * search data and logs a stat.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ClearHistoryDialogListener implements OnDialogKeyCodeFilter {
    final SearchContextMenuListener owner;

    ClearHistoryDialogListener(SearchContextMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dlg, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            // Only weight 1 records are deleted, the same history entries that addHistory puts
            // into pendingDeleteItem; a null item does nothing.
            if (owner.owner.pendingDeleteItem != null && owner.owner.pendingDeleteItem.weight == 1) {
                SuperSearchModel.deleteSingleHistory(owner.owner.pendingDeleteItem.keyword);
                owner.owner.pendingDeleteItem = null;
                if (owner.owner.suggestionPanel != null) {
                    // The data is reloaded so the panel stops showing the deleted entry.
                    SuperSearchData superData = SuperSearchModel.getSuperSearchData(SearchBarController.mContext);
                    owner.owner.suggestionPanel.setSearchData(superData);
                }
                StatsModel.addCustomStats("ym_sbox_3");
            }
        }
        return false;
    }
}
