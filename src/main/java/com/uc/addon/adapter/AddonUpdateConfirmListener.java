/*
 * Turns a dialog button click into running a command supplied at construction, with the dialog
 * passing the clicked button id to onButtonClick.
 */
package com.uc.addon.adapter;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

public final class AddonUpdateConfirmListener implements OnDialogButtonListener {

    final AddonUpdateContext updateContext;
    final Runnable onConfirm;

    public AddonUpdateConfirmListener(AddonUpdateContext updateContext, Runnable confirmCommand) {
        this.updateContext = updateContext;
        // The command is stored as given and only runs on a click, so a null command throws then,
        // not here.
        this.onConfirm = confirmCommand;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int which) {
        // Only button id 9508093 runs onConfirm. Every other id is ignored.
        if (9508093 == which) {
            onConfirm.run();
        }
    }

}
