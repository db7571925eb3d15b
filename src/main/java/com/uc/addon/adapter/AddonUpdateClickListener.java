/*
 * Handles button presses on an addon update dialog, recording a stat for each of two buttons and
 * either pushing a download task update or running the supplied callback.
 */
package com.uc.addon.adapter;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.browser.addon.mgr.AddonUpdateInfo;
import com.uc.browser.addon.recommend.SilentDownloadManager;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class AddonUpdateClickListener implements OnDialogKeyCodeFilter {

    final AddonUpdateContext updateContext;
    final AddonUpdateInfo updateInfo;
    final Runnable onCancel;

    public AddonUpdateClickListener(AddonUpdateContext updateContext, AddonUpdateInfo updateInfo, Runnable onCancel) {
        this.updateContext = updateContext;
        this.updateInfo = updateInfo;
        this.onCancel = onCancel;
    }

    /**
     * The close button records c17 and, only when the update url is valid, sends a task with the
     * extracted url and byte size through the engine's download bridge. Other button ids do
     * nothing, and the result is false for every button.
     */
    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int which) {
        if (AbstractDialog.closeButtonId == which) {
            StatsModel.addAddonMgrStat(updateInfo.addonId, "c17");
            DownloadTask t = new DownloadTask();
            if (StringUtils2.isValidUrl(updateInfo.url)) {
                t.url = SilentDownloadManager.extractDownloadUrl(updateInfo.url);
                t.totalSize = updateInfo.bytes;
                updateContext.engine.sdkHost.getDownloadTaskBridge().updateTask(t);
            }
        }
        // on confirm
        else if (AbstractDialog.confirmButtonId == which) {
            StatsModel.addAddonMgrStat(updateInfo.addonId, "c16");
            onCancel.run();
        }
        return false;
    }

}
