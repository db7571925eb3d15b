/*
 * Runnable that calls SettingModel to set all values to the U3 setting, then updates the runtime
 * setting with true, in that order.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.SettingModel;

final class AllSettingsResetTask implements Runnable{
    final SettingWindow owner;

    AllSettingsResetTask(SettingWindow instance){
        owner = instance;
    }

    @Override
    public final void run() {
        SettingModel.setAllValuesToU3Setting();
        SettingModel.updateRuntimeSetting(true);
    }
}
