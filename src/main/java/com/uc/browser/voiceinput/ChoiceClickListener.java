/*
 * Routes clicks from the choice dialog to its RecognitionCallback: a list row reports its index
 * through onState, the positive button calls onShow, and the dialog is dismissed afterwards in
 * every case.
 */
package com.uc.browser.voiceinput;

import android.content.DialogInterface;

import com.uc.util.assistant.ErrorReporter;

final class ChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final ChoiceDialog choiceDialog;

    ChoiceClickListener(ChoiceDialog dialog) {
        choiceDialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            if (which >= 0 && which < choiceDialog.items.size()) {
                choiceDialog.callback.onState(which);
            } else
            if (-1 == which) {
                choiceDialog.callback.onShow();
            }
        } catch (Exception e) {
            // A failing callback is reported rather than thrown, so the dismiss below still runs.
            ErrorReporter.report();
        }
        dialog.dismiss();
    }
}
