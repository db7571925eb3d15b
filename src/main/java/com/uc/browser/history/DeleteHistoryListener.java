/*
 * Handles the single-entry delete dialog. On the close button it removes the owner's selected
 * entry from the model and from its parent view, and falls back to mode 3 once the model is empty.
 */
package com.uc.browser.history;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DeleteHistoryListener implements OnDialogKeyCodeFilter {
    final HistoryWindow owner;

    DeleteHistoryListener(HistoryWindow historyWindow) {
        this.owner = historyWindow;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId != AbstractDialog.closeButtonId) {
            return false;
        }
        // With no selection nothing is deleted, but the dialog is still dismissed and true is
        // returned.
        if (this.owner.selectedItem != null) {
            this.owner.historyModel.deleteHistoryData(this.owner.selectedItem.item, this.owner.selectedItem.selectable);
            HistoryWindow.sendRefreshMessage();
            // The row is removed by its stored index, so selectedPosition must still point at the
            // row shown for selectedItem.
            this.owner.selectedParent.removeViewAt(this.owner.selectedPosition);
            this.owner.selectedParent.callInvalidate();
            this.owner.selectedParent.requestLayout();
            if (this.owner.historyModel.isEmpty()) {
                this.owner.showHistoryByMode(3);
            }
            StatsModel.addCustomStats("tzh_4");
        }
        abstractDialog.dismiss();
        return true;
    }
}
