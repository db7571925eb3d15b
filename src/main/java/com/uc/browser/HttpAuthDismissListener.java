package com.uc.browser;

import android.content.DialogInterface;

/** Closing the HTTP login dialog also closes the keyboard its two fields opened. */
final class HttpAuthDismissListener implements DialogInterface.OnDismissListener {
    final BrowserController owner;
    final int userNameId;
    final int passwordId;

    HttpAuthDismissListener(BrowserController controller, int id, int pwdId) {
        this.owner = controller;
        this.userNameId = id;
        this.passwordId = pwdId;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (BrowserController.mDeviceMgr != null) {
            BrowserController.mDeviceMgr.hideSoftInputFromDecor();
        }
    }
}
