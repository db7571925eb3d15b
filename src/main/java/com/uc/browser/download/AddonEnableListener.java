package com.uc.browser.download;

import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * The "enable the download add-on?" dialog: the yes button enables the add-on and hands it the
 * download; every button closes the dialog.
 */
final class AddonEnableListener implements OnDialogKeyCodeFilter {
    final DownloadCreator creator;
    final AddonWrapper addon;
    final String url;
    final String fileName;
    final String savePath;

    AddonEnableListener(DownloadCreator creator, AddonWrapper addon, String url, String fileName, String savePath) {
        this.creator = creator;
        this.addon = addon;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            AddonManager.getInstance().enableAddon(addon);
            creator.addonFilter.onDownload(url, fileName, savePath);
        }
        dialog.dismiss();
        return true;
    }
}
