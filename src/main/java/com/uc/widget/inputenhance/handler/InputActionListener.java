package com.uc.widget.inputenhance.handler;

/**
 * One way the input helper panel works for the focused editor; made current by
 * InputEnhanceDialog.setHandler.
 */
public interface InputActionListener {
    /** Shows the panel's buttons that this kind of editor uses and hides the others. */
    void onActivate();
}
