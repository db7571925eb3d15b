/*
 * Click listener that restarts the app through RestartHelper, passing SettingWindow's static
 * context and false.
 */
package com.uc.browser.defaultbrowser.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.uc.browser.RestartHelper;

final class OpenSettingsClickListener implements OnClickListener{
    final SettingWindow owner;

    OpenSettingsClickListener(SettingWindow instance){
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        RestartHelper.restartApp(SettingWindow.mContext, false);
    }
}
