/*
 * Sets the flag that LanguageManager sets on its default-language fallback, then restarts the app
 * through the manager's context when the dialog button is clicked.
 */
package com.uc.browser.language;

import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.RestartHelper;

final class LanguageSwitchListener implements View.OnClickListener {
    final LanguageManager owner;

    LanguageSwitchListener(LanguageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", true);
        RestartHelper.restartApp(LanguageManager.mContext, false);
    }
}
