/*
 * Dialog button listener holding one navigation item and reporting it to the callback's
 * onDownloadFinished when button id 9508093 is clicked and a callback is set; any other id or a
 * null callback does nothing.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class UpgradeDownloadResultListener implements OnDialogButtonListener {
    final UpgradeDialogManager manager;
    final NavigationItem mItem;

    UpgradeDownloadResultListener(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int i) {
        if (i == 9508093 && this.manager.callback != null) {
            this.manager.callback.onDownloadFinished(this.mItem);
        }
    }
}
