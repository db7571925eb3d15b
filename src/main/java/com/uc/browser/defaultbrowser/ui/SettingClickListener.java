/*
 * Click listener that restarts the app through RestartHelper using the settings window's shared
 * context, whichever view was clicked.
 */
package com.uc.browser.defaultbrowser.ui;

import android.view.View;

import com.uc.browser.RestartHelper;

final class SettingClickListener implements View.OnClickListener {
    final SettingWindow settings;

    SettingClickListener(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final void onClick(View v) {
        RestartHelper.restartApp(SettingWindow.mContext, false);
    }
}
