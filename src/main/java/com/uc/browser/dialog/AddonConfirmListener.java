package com.uc.browser.dialog;

import com.uc.addon.engine.AddonWrapper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

/** The buttons of the add-on detail dialog close it. */
final class AddonConfirmListener implements OnDialogButtonListener {
    final AddonDetailDialog owner;
    final AddonWrapper addon;

    AddonConfirmListener(AddonDetailDialog owner, AddonWrapper addon) {
        this.owner = owner;
        this.addon = addon;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int btnId) {
        owner.dismiss();
    }
}
