/*
 * Dialog button filter that, when the close button is pressed, passes the addon it was built with
 * to the addon engine's dispatchAddonAction; AddonManagerWindow attaches it to its uninstall
 * confirmation dialog.
 */
package com.uc.browser.addon.mgr;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class AddonInstallDialogListener implements OnDialogKeyCodeFilter {
    final AddonManagerWindow window;
    final AddonWrapper addon;

    AddonInstallDialogListener(AddonManagerWindow addonManagerWindow, AddonWrapper addonWrapper) {
        this.window = addonManagerWindow;
        this.addon = addonWrapper;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (AbstractDialog.closeButtonId == i) {
            AddonManager addonManager = AddonManager.getInstance();
            AddonWrapper addonWrapper = this.addon;
            addonManager.engine.dispatchAddonAction(addonWrapper);
        }
        int i2 = AbstractDialog.confirmButtonId;
        // Returns false for every button id, including the confirm button.
        return false;
    }
}
