/*
 * Runnable that saves settings through SettingModel with false as its argument; any Throwable
 * thrown while saving is caught and ignored.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.SettingModel;

final class SettingSaver implements Runnable {
    final SettingWindow settings;

    SettingSaver(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final void run() {
        try {
            SettingModel.saveSetting(false);
        } catch (Throwable th) {
        }
    }
}
