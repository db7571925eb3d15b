/*
 * Runnable that shows its UpgradeWebDialog when run, unless the dialog has been dismissed in the
 * meantime.
 */
package com.uc.browser.upgrade;

final class UpgradeDelayTask implements Runnable {
    final UpgradeWebDialog owner;

    UpgradeDelayTask(UpgradeWebDialog target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        if (!owner.dismissed) {
            owner.show();
        }
    }
}
