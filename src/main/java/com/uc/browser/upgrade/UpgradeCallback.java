/*
 * Receiver for upgrade dialog events; the button listeners in this package call onDismiss,
 * onDownloadBegun and onDownloadFinished on it.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;

public interface UpgradeCallback {
    void onDismiss();

    void onDownloadBegun(NavigationItem navigationItem);

    void onDownloadFinished(NavigationItem navigationItem);

    void onUpdateChanged(UpgradeDialogInfo upgradeDialogInfo);

    void onUpdateFound(UpgradeDialogInfo upgradeDialogInfo);
}
