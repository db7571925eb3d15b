/*
 * Callback receiving the text the user entered when input is confirmed.
 */
package com.uc.widget.dialog;

public interface OnInputConfirmListener {
	void onConfirm(String input);
}
