/*
 * Handles the clear-all confirmation dialog. Only the close button acts: it deletes every history
 * record through the owner's model, then resets the owner's display.
 */
package com.uc.browser.history;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ClearAllHistoryListener implements OnDialogKeyCodeFilter {
    final HistoryWindow owner;

    ClearAllHistoryListener(HistoryWindow historyWindow) {
        this.owner = historyWindow;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        // Any other button returns false, which leaves the dialog open and the history untouched.
        if (buttonId != AbstractDialog.closeButtonId) {
            return false;
        }
        this.owner.historyModel.delAllCommonReadModelAllHistory();
        HistoryWindow.sendRefreshMessage();
        // This is copied before showHistoryByMode(3) runs, so it holds the mode that was in effect
        // before clearing.
        this.owner.defaultViewMode = this.owner.viewMode;
        this.owner.showHistoryByMode(3);
        StatsModel.addCustomStats("tzh_4");
        StatsModel.addCustomStats("bl_76");
        abstractDialog.dismiss();
        return true;
    }
}
