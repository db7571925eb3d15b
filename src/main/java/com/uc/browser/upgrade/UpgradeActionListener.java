/*
 * Routes the two buttons of a plugin dialog to the manager's statusListener, passing the
 * PluginDownloadInfo given at construction. The close button calls onUpdateAvailable and the
 * confirm button calls onNoUpdate. Other ids, or a null statusListener, do nothing, and false is
 * returned in every case.
 */
package com.uc.browser.upgrade;

import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeActionListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final PluginDownloadInfo info;

    UpgradeActionListener(UpgradeDialogManager manager, PluginDownloadInfo pluginInfo) {
        this.manager = manager;
        this.info = pluginInfo;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            if (manager.statusListener != null) {
                manager.statusListener.onUpdateAvailable(info);
            }
        } else if (AbstractDialog.confirmButtonId == buttonId) {
            if (manager.statusListener != null) {
                manager.statusListener.onNoUpdate(info);
            }
        }
        return false;
    }
}
