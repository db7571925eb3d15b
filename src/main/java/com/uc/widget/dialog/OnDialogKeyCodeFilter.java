/*
 * Key check callback: given the dialog and a key code, returns a boolean.
 */
package com.uc.widget.dialog;

public interface OnDialogKeyCodeFilter {
	boolean onButtonCheck(AbstractDialog dialog, int keyCode);
}
