/*
 * Handles the exit dialog's buttons: the top bar button only closes the dialog, the bottom bar
 * button calls notifyListener, and any other button calls saveImage. If isDoubleClick reports a
 * click within a second of the previous one, it returns false without acting and leaves the dialog
 * open; otherwise it dismisses the dialog and returns true.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class MenuClickListener implements OnDialogKeyCodeFilter {
    final ScreenshotPage owner;
    final AlertDialogBuilder builder;

    MenuClickListener(ScreenshotPage owner, AlertDialogBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.topBarId == buttonId) {
            if (owner.isDoubleClick()) {
                return false;
            }
        } else if (AbstractDialog.bottomBarId == buttonId) {
            if (owner.isDoubleClick()) {
                return false;
            }
            owner.notifyListener();
        } else {
            if (owner.isDoubleClick()) {
                return false;
            }
            owner.saveImage();
        }
        builder.dismiss();
        return true;
    }

}
