/*
 * Handles the mode dialog's buttons: a click on the confirm id queues a ToastRefreshTask on the
 * controller's handler and then dismisses, while any other button only dismisses. The return value
 * tells whether the click was the confirm button.
 */
package com.MelvaLor.toast;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * 对话框按钮点击回调（确认后显示悬浮按钮）
 * 
 */
final class DialogConfirmListener implements OnDialogKeyCodeFilter {
    final ClickableToastController controller;
    final int buttonIndex;

    DialogConfirmListener(ClickableToastController controller, int i) {
        this.controller = controller;
        buttonIndex = i;
    }
    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if (buttonIndex == i) {
            controller.handler.post(new ToastRefreshTask(this));
            abstractdialog.dismiss();
            return true;
        } else {
            abstractdialog.dismiss();
            return false;
        }
    }

}
