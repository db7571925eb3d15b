/*
 * Filters dialog buttons. When the close button is pressed, it hides and dismisses the dialog,
 * then posts a BackKeyRunnable to the player's work handler.
 */
package com.uc.browser.mediaplayer;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * 消息框的按钮监听器
 */
final class BackKeyListener implements OnDialogKeyCodeFilter {
    final AbstractVideoPlayer owner;

    BackKeyListener(AbstractVideoPlayer owner) {
        this.owner = owner;
    }


    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int btnId) {
        boolean consumed = false;
        if (btnId == AbstractDialog.closeButtonId) {
            dialog.hide();
            dialog.dismiss();
            owner.getWorkHandler().post(new BackKeyRunnable(this));
        }
         // Always false, including when the close button was handled.
         return consumed;
    }
}
