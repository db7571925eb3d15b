/*
 * Runnable that asks SettingModel to update its preload key when run.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.SettingModel;

final class PreloadKeyUpdater implements Runnable {
    final SettingWindow settings;

    PreloadKeyUpdater(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final void run() {
        SettingModel.updatePreloadKey();
    }
}
