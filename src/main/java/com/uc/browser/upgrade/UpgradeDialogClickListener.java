/*
 * Click listener for the upgrade window's action button that forwards each click to the dialog's
 * current state object, ignoring clicks while none is set.
 */
package com.uc.browser.upgrade;

import android.view.View;

final class UpgradeDialogClickListener implements View.OnClickListener {
    final UpgradeDialog owner;

    UpgradeDialogClickListener(UpgradeDialog upgradeDialog) {
        this.owner = upgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.currentState != null) {
            this.owner.currentState.onClick();
        }
    }
}
