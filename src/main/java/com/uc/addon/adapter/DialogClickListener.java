/*
 * Handles the buttons of a dialog about an addon whose package name is held in arg.value. The
 * adapter supplies the application context used for uninstalling and the host service used to load
 * the manager page.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.PackageUninstaller;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogClickListener implements OnDialogKeyCodeFilter {

    final AddonAdapter adapter;

    final SimpleArg arg;

    DialogClickListener(AddonAdapter addonAdapter, SimpleArg simpleArg) {
        this.adapter = addonAdapter;
        this.arg = simpleArg;
    }

    // One button removes the addon package, the other opens the addon manager page.
    @Override // com.uc.widget.dialog.OnDialogKeyCodeFilter
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        // The cancel button is the one that uninstalls. arg.value is cast to String, so it has to
        // hold the package name. Every branch returns false.
        if (i == AbstractDialog.cancelButtonId) {
            PackageUninstaller.uninstallPackage(this.adapter.appContext, (String) this.arg.value);
            return false;
        } else if (i != AbstractDialog.closeButtonId) {
            return false;
        } else {
            this.adapter.host.getRemoteService().loadUrl(AddonRecommendManager.getAddonMgrUrl(), true, null);
            return false;
        }
    }
}
