/*
 * Supplies brightness data from SettingModel and saves changes to it.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.brightness.BrightnessData;
import com.uc.browser.brightness.BrightnessSource;
import com.uc.framework.theme.ThemeManager;

final class SettingsBrightnessSource implements BrightnessSource {
    final WebWindowDialogs owner;

    SettingsBrightnessSource(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final void setData(BrightnessData brightnessData) {
        BrightnessData brightnessData2 = SettingModel.getBrightnessData();
        int themeType = ThemeManager.getInstance().getResources().getThemeType();
        // Only the auto flag and brightness for the current theme type are copied from the
        // argument into the stored data. Entries for other theme types keep their saved values,
        // and the whole object is then written back.
        brightnessData2.setAutoFlag(themeType, brightnessData.getAutoFlag(themeType));
        brightnessData2.setBrightness(themeType, brightnessData.getBrightness(themeType));
        SettingModel.setBrightnessData(brightnessData2);
    }

    @Override
    public final BrightnessData getData() {
        return SettingModel.getBrightnessData();
    }
}
