/*
 * Receives the confirm and cancel outcomes of a dialog, as reported by DialogEventHandler.
 */
package com.uc.widget.dialog;

public interface DialogActionListener {
    void onCancel();

    void onConfirm();
}
