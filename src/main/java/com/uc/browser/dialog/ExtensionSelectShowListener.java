/*
 * Show listener that runs adjustListHeight once the dialog is displayed, when list rows exist and
 * can be measured.
 */
package com.uc.browser.dialog;

import android.content.DialogInterface;

final class ExtensionSelectShowListener implements DialogInterface.OnShowListener {
    final ExtensionSelectDialog owner;
    ExtensionSelectShowListener(ExtensionSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        owner.adjustListHeight();
    }
}
