/*
 * Handles the tap dialog's buttons: the matching id removes the floating button, turns debugging
 * off and queues a DebugFinishTask on the DebugManager's thread handler when one exists; any other
 * button just dismisses. The dialog is dismissed in both cases.
 */
package com.MelvaLor.toast;

import android.os.Handler;

import com.uc.framework.FullScreenController;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * 对话框按钮点击回调（确认后移除悬浮按钮）
 * 
 */
final class DialogDismissListener implements OnDialogKeyCodeFilter {
    final ClickableToastController controller;
    final int buttonIndex;

    DialogDismissListener(ClickableToastController clickabletoastcontroller, int i) {
        controller = clickabletoastcontroller;
        buttonIndex = i;
    }
    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if (buttonIndex == i) {
            // remove the floating button
            ClickableToastController c = controller;
            // The guard skips teardown and debug changes when the button is already gone.
            if (null != c.toastView && c.visible) {
                c.visible = false;
                FullScreenController.removeViewFromWindow(c.context, c.toastView);
                // Clearing toastView makes the next showToast build a fresh button and layout
                // parameters.
                c.toastView = null;
                DebugManager.getInstance();
                DebugManager.disableDebug(c.mode == ToastMode.NORMAL);

                DebugManager manager = DebugManager.getInstance();
                Handler handler = manager.getThreadHandler();
                if (handler != null) {
                    handler.post(new DebugFinishTask(manager));
                }
            }

            abstractdialog.dismiss();
            return true;
        } else {
            abstractdialog.dismiss();
            return false;
        }
    }
}
