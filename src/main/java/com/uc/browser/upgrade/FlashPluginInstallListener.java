/*
 * Dialog button filter that, when the close button id is pressed, asks PackageUninstaller to
 * remove the package named in the code, using the manager's context. It returns false for every
 * button id.
 */
package com.uc.browser.upgrade;

import com.uc.addon.engine.PackageUninstaller;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class FlashPluginInstallListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;

    FlashPluginInstallListener(UpgradeDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            String pkgFlashPlayer = "com.adobe.flashplayer";
            PackageUninstaller.uninstallPackage(manager.context, pkgFlashPlayer);
        }
        return false;
    }
}
