/*
 * Forwards dialog button presses to the manager's callback with the UpgradeDialogInfo it was built
 * with, and records one stats event per button. Close calls onUpdateChanged and logs "gbin5";
 * confirm calls onUpdateFound and logs "gbin4". Stats are logged even when callback is null, other
 * ids do nothing, and false is always returned.
 */
package com.uc.browser.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeButtonListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final UpgradeDialogInfo info;

    UpgradeButtonListener(UpgradeDialogManager manager, UpgradeDialogInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            if (manager.callback != null) {
                manager.callback.onUpdateChanged(info);
            }
            StatsModel.addCustomStats("gbin5");
        } else if (buttonId == AbstractDialog.confirmButtonId) {
            if (manager.callback != null) {
                manager.callback.onUpdateFound(info);
            }
            StatsModel.addCustomStats("gbin4");
        }
        return false;
    }
}
