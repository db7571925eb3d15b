/*
 * Callbacks through which the addon manager window reports setup, reset, refresh and addon
 * selection.
 */
package com.uc.browser.addon.mgr;

public interface AddonManagerListener extends NotifyRunnable {
    public void onSetupClicked();

    public void onResetClicked();

    public void onRefreshRequested();

    public void onAddonSelected(AddonItem item);
}
