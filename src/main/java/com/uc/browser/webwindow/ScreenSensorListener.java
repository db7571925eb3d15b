/*
 * Stores the ScreenSensorMode setting as the decimal string of the orientation value and reads it
 * back as an int with a default of -1. A selected orientation is forwarded to the host as message
 * 1065, with the value as the first argument and 0 as the second.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.dialog.OrientationCallback;

final class ScreenSensorListener implements OrientationCallback {
    final WebWindowDialogs owner;

    ScreenSensorListener(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final void onOrientationChanged(int i) {
        SettingModel.setValueByKey("ScreenSensorMode", String.valueOf(i));
    }

    @Override
    public final int getOrientation() {
        return SettingModel.getIntValueByKey("ScreenSensorMode", -1);
    }

    @Override
    public final void onOrientationSelected(int i) {
        owner.host.sendMessage(1065, i, 0);
    }
}
