/*
 * Dialog callback that applies a skin through the owner view's controller when the closeButtonId
 * button is pressed.
 */
package com.uc.browser.skinmgmt;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class SkinApplyConfirmListener implements OnDialogKeyCodeFilter {
    final String skinPath;
    final String skinName;
    final SkinManagerView owner;
    final String skinId;

    SkinApplyConfirmListener(SkinManagerView owner,String skinName,String skinId, String skinPath) {
        this.owner = owner;
        this.skinName = skinName;
        this.skinId = skinId;
        this.skinPath = skinPath;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            // The controller receives skinName and skinPath. SkinManagerView.showApplyDialog
            // passes its arguments to the constructor positionally as skinName, skinId, skinPath.
            owner.controller.applySkin(skinName, skinPath);
        }
        // Returns false for every button, so the key is never reported as consumed.
        return false;
    }
}
