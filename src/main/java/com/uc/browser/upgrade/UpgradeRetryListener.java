/*
 * Button listener that calls the manager callback's onDownloadFinished with its NavigationItem
 * when button id 9508093 is clicked. Other ids, or a null callback, do nothing.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class UpgradeRetryListener implements OnDialogButtonListener {
    final UpgradeDialogManager manager;
    final NavigationItem item;

    UpgradeRetryListener(UpgradeDialogManager manager, NavigationItem navigationItem) {
        this.manager = manager;
        this.item = navigationItem;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == 9508093) {
            if (manager.callback != null) {
                manager.callback.onDownloadFinished(item);
            }
        }
    }
}
