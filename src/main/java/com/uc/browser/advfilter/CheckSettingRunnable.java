/*
 * Runs on the main looper after each addon state report. When no addon named "adb" is found, it
 * stores EnableAdBlock as "0" and sets the flag that lets message 1416 turn it back on.
 */
package com.uc.browser.advfilter;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.AddonManager;

final class CheckSettingRunnable implements Runnable {
    final AdFilterController owner;

    CheckSettingRunnable(AdFilterController adFilterController) {
        this.owner = adFilterController;
    }

    @Override
    public final void run() {
        if(AddonManager.getInstance().findAddon("adb") == null) {
            SettingModel.setValueByKey("EnableAdBlock", "0");
            SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", true);
        }
    }
}
