package com.uc.browser.addon.mgr;

/** The actions of an addon row's context menu (AddonContextMenu), each for the row's addon. */
public interface NotifyRunnable {
    void onEnableClicked(AddonItem item);

    void onDisableClicked(AddonItem item);

    /** Removes the addon, once the user confirms. */
    void onInstallClicked(AddonItem item);

    void onInfoClicked(AddonItem item);

    void onPermissionClicked(AddonItem item);
}
