/*
 * Handles the two buttons of the confirmation dialog built by
 * RefreshTimerController.showConfirmDialog, applying the action code given at construction to the
 * shared controller. The close button dismisses first and then restarts or stops the timer. The
 * confirm button stops it for codes 0 and 1 and then dismisses.
 */
package com.uc.widget.panel.refresh;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogButtonListener implements OnDialogKeyCodeFilter {
    final RefreshTimerController controller;
    final int action;

    DialogButtonListener(RefreshTimerController controller, int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        boolean handled = false;
        if (buttonId == AbstractDialog.closeButtonId) {
            abstractDialog.dismiss();
            // Code 0 also records choice 1, so a later type-1 notification restarts without
            // asking. Code 1 resets startTime, so the 120-minute limit in RefreshTimerTask counts
            // from now.
            switch (action) {
                case 0:
                    controller.rememberedChoice = 1;
                    controller.startTimer();
                    break;
                case 1:
                    controller.startTime = System.currentTimeMillis();
                    controller.startTimer();
                    break;
                case 5:
                    controller.stop();
                    break;
            }
            handled = true;
        } else if (buttonId == AbstractDialog.confirmButtonId) {
            switch (action) {
                case 0:
                    controller.rememberedChoice = 2;
                    controller.stop();
                    break;
                case 1:
                    controller.stop();
                    break;
            }
            abstractDialog.dismiss();
        }
        // True only for closeButtonId; any other id returns false.
        return handled;
    }
}
