/*
 * Dialog button callback that ServiceController attaches to the invalid-user dialog. For button id
 * 9508093 it posts message 1274 with no delay, and it ignores every other id.
 */
package com.MelvaLor.service;

import com.uc.framework.MessageDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DialogCancelListener implements OnDialogButtonListener {

    final ServiceController controller;

    DialogCancelListener(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(AbstractDialog baseDialog, int what) {
        if (what == 9508093) {
            MessageDispatcher.sendEmptyMessageDelayed(
                    1274, 0L);
        }
    }

}
