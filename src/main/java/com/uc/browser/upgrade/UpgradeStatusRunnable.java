/*
 * Runnable that puts its owner dialog into the timed-out upgrade state each time it runs.
 */
package com.uc.browser.upgrade;

final class UpgradeStatusRunnable implements Runnable {
    final UpgradeDialog owner;

    UpgradeStatusRunnable(UpgradeDialog upgradeDialog) {
        this.owner = upgradeDialog;
    }

    @Override
    public final void run() {
        this.owner.setState(UpgradeStatus.TIMED_OUT);
    }
}
