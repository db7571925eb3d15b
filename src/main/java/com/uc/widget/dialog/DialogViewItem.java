/*
 * Extends DialogCloseable with getView, so an item supplies a view and an onClose.
 */
package com.uc.widget.dialog;

import android.view.View;

public interface DialogViewItem extends DialogCloseable {
	View getView();
}
