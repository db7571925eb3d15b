/*
 * Dialog key filter bound to one navigation item: the close button reports that item to the
 * manager's statusListener as a started download, and every other button id passes without a call.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class PluginInstallButtonListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final NavigationItem mItem;

    PluginInstallButtonListener(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // Only the close button notifies statusListener with this item, and a null statusListener
        // skips it.
        if (AbstractDialog.closeButtonId == i && this.manager.statusListener != null) {
            this.manager.statusListener.onDownloadStarted(this.mItem);
        }
        // False is returned whichever button was pressed.
        return false;
    }
}
