/*
 * Upgrade listener that closes the manager's dialog on both confirm and cancel, so either answer
 * ends in the same dismissDialog call.
 */
package com.uc.browser.upgrade;

final class UpgradeActionAdapter implements UpgradeListener {
    final UpgradeDialogManager manager;

    UpgradeActionAdapter(UpgradeDialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public final void onConfirm() {
        this.manager.dismissDialog();
    }

    @Override
    public final void onCancel() {
        this.manager.dismissDialog();
    }
}
