/*
 * Base for the upgrade dialog's states. Each subclass redraws the shared dialog widgets in
 * updateView, and it may handle the action button in onClick or clean up in onHide; the defaults
 * do nothing.
 */
package com.uc.browser.upgrade;

abstract class UpgradeState {
    final UpgradeDialog dialog;
    protected UpdateInfo info;

    private UpgradeState(final UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    // Lets the state subclasses reach the private constructor.
    UpgradeState(final UpgradeDialog dialog, final byte ignored) {
        this(dialog);
    }

    public abstract void updateView();

    public void onClick() {
    }

    public void onHide() {
    }
}
