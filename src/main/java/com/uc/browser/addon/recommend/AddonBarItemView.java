package com.uc.browser.addon.recommend;

import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonWrapper;

import java.util.ArrayList;

/**
 * SilentDownloadManager's ear on the add-on engine: once an add-on is installed, the silent
 * download of its package has done its work and is removed with its file.
 */
final class AddonBarItemView implements AddonListener {
    final SilentDownloadManager manager;

    AddonBarItemView(SilentDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdded(AddonWrapper addonWrapper) {
        if (addonWrapper == null || addonWrapper.getAddonInfo() == null || addonWrapper.getAddonInfo().id == null) {
            return;
        }
        SilentDownloadTask task = SilentDownloadManager.findTask(addonWrapper.getAddonInfo().id, false);
        if (task != null) {
            SilentDownloadManager.removeTask(task.taskData);
        }
    }

    @Override
    public final void onListUpdated(ArrayList addons) {
    }

    @Override
    public final void onStatusChanged(AddonWrapper addonWrapper, int i) {
    }

    @Override
    public final void onRemoved(AddonWrapper addonWrapper) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onUpdated(AddonWrapper addonWrapper) {
    }
}
