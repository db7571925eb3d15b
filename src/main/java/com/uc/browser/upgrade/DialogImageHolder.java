/*
 * Dialog item that exposes the first style's split line view, fetched lazily through
 * UpgradeStyle1Dialog, so the dialog shows and redraws that one shared view.
 */
package com.uc.browser.upgrade;

import android.view.View;

import com.uc.widget.dialog.DialogViewItem;

final class DialogImageHolder implements DialogViewItem {
    final UpgradeStyle1Dialog dialog;

    DialogImageHolder(UpgradeStyle1Dialog upgradeStyle1Dialog) {
        this.dialog = upgradeStyle1Dialog;
    }

    @Override
    public final void onClose() {
        UpgradeStyle1Dialog.getSplitLineView(this.dialog).invalidate();
    }

    @Override
    public final View getView() {
        return UpgradeStyle1Dialog.getSplitLineView(this.dialog);
    }
}
