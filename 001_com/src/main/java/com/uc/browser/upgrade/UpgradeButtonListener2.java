package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeButtonListener2 implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final NavigationItem mItem;

    UpgradeButtonListener2(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Only the close button notifies statsListener with this item, and a null statsListener
        // skips it.
        if (AbstractDialog.closeButtonId == i && this.manager.statsListener != null) {
            this.manager.statsListener.onDownloadStarted(this.mItem);
        }
        // Returns false for every button id.
        return false;
    }
}
