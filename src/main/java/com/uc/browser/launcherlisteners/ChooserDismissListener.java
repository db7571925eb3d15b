/*
 * Reports a cancel when the upload menu gets button 9507094 before any picker was started. Each
 * picker-opening method sets chooserShowing first, so no -1 is sent after a choice. The flag is
 * reset either way.
 */
package com.uc.browser.launcherlisteners;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ChooserDismissListener implements OnDialogButtonListener {
    final UploadPicHandler owner;

    ChooserDismissListener(UploadPicHandler handler) {
        owner = handler;
    }

    @Override
    public void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9507094) {
            if (!owner.chooserShowing) {
                owner.callback.onResult(-1, null);
            }
            owner.chooserShowing = false;
        }
    }
}
