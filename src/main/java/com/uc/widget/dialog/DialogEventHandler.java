/*
 * Dialog builder that registers itself as both the button filter and the key listener. Presses of
 * the confirm or cancel button, and the back key, become calls on the optional action listener,
 * and the dialog is then dismissed.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;

public final class DialogEventHandler extends AlertDialogBuilder implements OnDialogKeyListener, OnDialogKeyCodeFilter {
    /**
     * Optional; when it is null, the confirm and cancel buttons still dismiss the dialog.
     */
    public DialogActionListener actionListener = null;

    public DialogEventHandler(Context context) {
        super(context);
        setListener((OnDialogKeyCodeFilter) this);
        setClickListener((OnDialogKeyListener) this);
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (AbstractDialog.confirmButtonId == i) {
            if (this.actionListener != null) {
                this.actionListener.onConfirm();
            }
            if (abstractDialog != null) {
                abstractDialog.dismiss();
            }
        } else if (AbstractDialog.cancelButtonId == i) {
            if (this.actionListener != null) {
                this.actionListener.onCancel();
            }
            if (abstractDialog != null) {
                abstractDialog.dismiss();
            }
        }
        // Returns false for every id, matched or not.
        return false;
    }

    // The back key counts as cancel.
    @Override
    public final void onKey(AbstractDialog abstractDialog, KeyEvent keyEvent) {
        // With no listener set, the back key is ignored here and the dialog stays open.
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() && this.actionListener != null) {
            this.actionListener.onCancel();
            if (abstractDialog != null) {
                abstractDialog.dismiss();
            }
        }
    }
}
