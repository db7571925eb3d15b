/*
 * Passes dialog button presses to the manager's callback with the NavigationItem it was built
 * with. The close button calls onDownloadBegun and logs "gbin8"; any other id calls
 * onDownloadFinished and logs "gbin7". Stats are logged only when callback is non-null, and false
 * is returned for every button.
 */
package com.uc.browser.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeDownloadClickListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final NavigationItem item;

    UpgradeDownloadClickListener(UpgradeDialogManager manager, NavigationItem navigationItem) {
        this.manager = manager;
        this.item = navigationItem;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            if (manager.callback != null) {
                manager.callback.onDownloadBegun(item);
                StatsModel.addCustomStats("gbin8");
            }
        } else if (manager.callback != null) {
            manager.callback.onDownloadFinished(item);
            StatsModel.addCustomStats("gbin7");
        }
        return false;
    }
}
