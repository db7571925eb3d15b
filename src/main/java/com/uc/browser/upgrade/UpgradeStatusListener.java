/*
 * Receiver for plugin upgrade status; PluginInstallButtonListener calls onDownloadStarted with its
 * item when the close button is pressed.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.PluginDownloadInfo;

public interface UpgradeStatusListener {
    void onDownloadStarted(NavigationItem navigationItem);

    void onNoUpdate(PluginDownloadInfo pluginDownloadInfo);

    void onUpdateAvailable(PluginDownloadInfo pluginDownloadInfo);
}
