/*
 * Single callback, onConfirm, that ListDialog's cancel button invokes after dismissing.
 */
package com.uc.browser.dialog;

public interface ConfirmListener
{
    public abstract void onConfirm();
}
