/*
 * Key listener for a dialog that consumes the back key so back cannot dismiss it; every other key
 * is passed on.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final SettingWindow settings;

    BackKeyListener(SettingWindow sw) {
        this.settings = sw;
    }

    @Override
    public final boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == event.getKeyCode();
    }
}
