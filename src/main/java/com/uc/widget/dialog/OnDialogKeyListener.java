/*
 * Callback receiving the dialog together with a key event.
 */
package com.uc.widget.dialog;

import android.view.KeyEvent;

public interface OnDialogKeyListener {
	void onKey(AbstractDialog dialog, KeyEvent event);
}
