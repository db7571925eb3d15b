/*
 * Connects a three-toggle settings dialog to the SettingModel keys IsReadMode (firstEnabled),
 * TouchScrollMode (secondEnabled) and VolumeKeyScrollMode (thirdEnabled). getState reads the three
 * keys into a new ToggleSettingsState. onStateChanged records a stats key for each toggle turned
 * on from off, writes all three keys back as "1" or "0", and refreshes the current window's home
 * page. onDone repeats that refresh, and onFlagChanged sends message 1097 to the host only when
 * its flag is true.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.dialog.ToggleSettingsListener;


final class ReadModeListener implements ToggleSettingsListener {
    final WebWindowDialogs owner;

    ReadModeListener(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final void onStateChanged(ToggleSettingsState toggleState) {
        // These checks run before the writes below, so they compare the new state with the stored
        // one. For example, stored TouchScrollMode false with secondEnabled true records bl_90,
        // but true with true records nothing.
        if (toggleState.secondEnabled && !SettingModel.getBooleanValueByKey("TouchScrollMode")) {
            StatsModel.addCustomStats("bl_90");
        }
        if (toggleState.firstEnabled && !SettingModel.getBooleanValueByKey("IsReadMode")) {
            StatsModel.addCustomStats("bl_89");
        }
        if (toggleState.thirdEnabled && !SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
            StatsModel.addCustomStats("bl_91");
        }
        SettingModel.setValueByKey("TouchScrollMode", toggleState.secondEnabled ? "1" : "0");
        SettingModel.setValueByKey("IsReadMode", toggleState.firstEnabled ? "1" : "0");
        SettingModel.setValueByKey("VolumeKeyScrollMode", toggleState.thirdEnabled ? "1" : "0");
        WebWindowHost webWindowController = owner.host;
        WebWindow currentWebWindow = WebWindowHost.getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.refreshHomePage();
        }
    }

    @Override
    public final ToggleSettingsState getState() {
        ToggleSettingsState toggleState = new ToggleSettingsState();
        toggleState.secondEnabled = SettingModel.getBooleanValueByKey("TouchScrollMode");
        toggleState.firstEnabled = SettingModel.getBooleanValueByKey("IsReadMode");
        toggleState.thirdEnabled = SettingModel.getBooleanValueByKey("VolumeKeyScrollMode");
        return toggleState;
    }

    @Override
    public final void onDone() {
        WebWindowHost webWindowController = owner.host;
        WebWindow currentWebWindow = WebWindowHost.getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.refreshHomePage();
        }
    }

    @Override
    public final void onFlagChanged(boolean changed) {
        if (changed) {
            owner.host.sendMessage(1097);
        }
    }
}
