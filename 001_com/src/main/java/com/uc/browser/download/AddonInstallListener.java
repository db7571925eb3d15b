package com.uc.browser.download;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * The close button enables the addon and records its package, version and source id. Always
 * returns false.
 */
final class AddonInstallListener implements OnDialogKeyCodeFilter {
    final DownloadCreator panel;
    final AddonWrapper addon;
    final String packageName;
    final String versionName;
    final String sourceId;

    AddonInstallListener(final DownloadCreator panel, final AddonWrapper addon, final String packageName, final String versionName, final String sourceId) {
        super();
        this.panel = panel;
        this.addon = addon;
        this.packageName = packageName;
        this.versionName = versionName;
        this.sourceId = sourceId;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (n == AbstractDialog.closeButtonId) {
            AddonManager.getInstance().enableAddon(this.addon);
            this.panel.addonFilter.record(this.packageName, this.versionName, this.sourceId);
        }
        return false;
    }
}
