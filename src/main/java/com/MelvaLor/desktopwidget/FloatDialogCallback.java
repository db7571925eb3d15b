/*
 * Lets FloatDialog report its operate click, start and stop to the controller that owns it.
 */
package com.MelvaLor.desktopwidget;

public interface FloatDialogCallback {
    void onOperateClicked();
    void onDialogStart();
    void onDialogStop();
}
