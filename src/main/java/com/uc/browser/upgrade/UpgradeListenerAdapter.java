/*
 * UpgradeListener whose confirm and cancel callbacks both call the manager's dismissDialog, so the
 * checking dialog is closed and dropped either way.
 */
package com.uc.browser.upgrade;

final class UpgradeListenerAdapter implements UpgradeListener {
    final UpgradeDialogManager manager;

    UpgradeListenerAdapter(UpgradeDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConfirm() {
        manager.dismissDialog();
    }

    @Override
    public final void onCancel() {
        manager.dismissDialog();
    }
}
