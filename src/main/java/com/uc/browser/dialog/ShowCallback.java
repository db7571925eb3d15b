package com.uc.browser.dialog;

import android.content.DialogInterface;

/** Fits the add-on detail dialog's content height once it is shown. */
final class ShowCallback implements DialogInterface.OnShowListener {
    final AddonDetailDialog dialog;

    ShowCallback(AddonDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.adjustContentHeight();
    }
}
