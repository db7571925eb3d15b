/*
 * Dialog button listener that, only for button id 9508093 with a callback set, reports its
 * UpgradeDialogInfo to onDownloadFinished; other ids do nothing.
 */
package com.uc.browser.upgrade;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class UpgradeDownloadListener implements OnDialogButtonListener {
    final UpgradeDialogManager manager;
    final UpgradeDialogInfo config;

    UpgradeDownloadListener(UpgradeDialogManager dialogManager, UpgradeDialogInfo upgradeDialogInfo) {
        this.manager = dialogManager;
        this.config = upgradeDialogInfo;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int i) {
        if (i == 9508093 && this.manager.callback != null) {
            // UpgradeDialogInfo is passed where onDownloadFinished expects a NavigationItem, so it
            // must be a NavigationItem subtype.
            this.manager.callback.onDownloadFinished(this.config);
        }
    }
}
