/*
 * Outcomes of the input dialog: typed text, a cancel, or no edit field found.
 */
package com.uc.browser.webwindow;

public interface InputDialogListener
{

    void onInput(String s);

    void onCancel();

    void onEmpty();
}
