/*
 * Callback for the confirmation dialog that reacts only to id 9508093, applying the same stop
 * logic as the confirm button in DialogButtonListener for codes 0 and 1; any other code, including
 * 5, changes nothing.
 */
package com.uc.widget.panel.refresh;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DialogDismissListener implements OnDialogButtonListener {
    final RefreshTimerController controller;
    final int action;

    DialogDismissListener(RefreshTimerController controller, int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void onButtonClick(AbstractDialog abstractDialog, int id) {
        if (id == 9508093) {
            switch (action) {
                case 0:
                    controller.rememberedChoice = 2;
                    controller.stop();
                    return;
                case 1:
                    controller.stop();
                    return;
                default:
                    return;
            }
        }
    }
}
