/*
 * Callbacks the dialog listeners fire; which button leads to which callback varies by listener.
 */
package com.uc.browser.webwindow;

public interface ConfirmListener
{

    void onConfirm();

    void onCancel();
}
