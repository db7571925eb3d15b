/*
 * Button filter that ServiceController sets on the invalid-user dialog. The close button posts
 * message 1274 at once, the same id handleVerifyUserResult schedules ten seconds later. It returns
 * false for every button.
 */
package com.MelvaLor.service;

import com.uc.framework.MessageDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UserInvalidDialogListener implements OnDialogKeyCodeFilter {

    final ServiceController controller;

    UserInvalidDialogListener(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog baseDialog, int what) {
        if (AbstractDialog.closeButtonId == what) {
            MessageDispatcher.sendEmptyMessageDelayed(
                    1274, 0L);
        }
        return false;
    }

}
