/*
 * Dialog key filter that splits on the close button: close reports the item to onDownloadBegun and
 * records stat gbin5, and any other button reports onDownloadFinished and records gbin4.
 */
package com.uc.browser.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeStatsClickListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final NavigationItem mItem;

    UpgradeStatsClickListener(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (i == AbstractDialog.closeButtonId) {
            if (this.manager.callback != null) {
                this.manager.callback.onDownloadBegun(this.mItem);
            }
            // The stat is recorded even when no callback is set, so the counts do not depend on
            // the callback.
            StatsModel.addCustomStats("gbin5");
        } else {
            if (this.manager.callback != null) {
                this.manager.callback.onDownloadFinished(this.mItem);
            }
            StatsModel.addCustomStats("gbin4");
        }
        return false;
    }
}
