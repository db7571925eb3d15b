package com.uc.browser.download;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.RecommendDialogListener;

/**
 * The close button enables the addon and records its package, version and source id. Always
 * returns false. Built from the creator alone, it answers the dialog that recommends the download
 * addon: whichever way the user leaves it, the creator's memories of the request reset, as when the
 * create dialog is turned down.
 */
final class AddonInstallListener implements OnDialogKeyCodeFilter, RecommendDialogListener {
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

    AddonInstallListener(final DownloadCreator panel) {
        this(panel, null, null, null, null);
    }

    private void reset() {
        this.panel.lastUrl = null;
        this.panel.taskSource = "closed";
    }

    @Override
    public final void onContinue() {
        reset();
    }

    @Override
    public final void onCancel() {
        reset();
    }

    @Override
    public final void onDismiss() {
        reset();
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        if (n == AbstractDialog.closeButtonId) {
            AddonManager.getInstance().enableAddon(this.addon);
            this.panel.addonFilter.onEvent(this.packageName, this.versionName, this.sourceId);
        }
        return false;
    }
}
