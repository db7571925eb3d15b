/*
 * Callback interface with one method, onClose, that takes no arguments.
 */
package com.uc.widget.dialog;

public interface DialogCloseable {
	void onClose();
}
