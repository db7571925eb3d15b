/*
 * Callback interface with a single onDismiss method taking no arguments.
 */
package com.uc.widget.dialog;

public interface DialogEventListener {

	void onDismiss();

}
