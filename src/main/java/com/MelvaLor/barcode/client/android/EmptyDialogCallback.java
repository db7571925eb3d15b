/*
 * Supplies a button callback for the camera-failure dialog that does nothing on any click.
 */
package com.MelvaLor.barcode.client.android;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class EmptyDialogCallback implements OnDialogButtonListener {
	final CaptureController owner;

	EmptyDialogCallback(CaptureController controller) {
		this.owner = controller;
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int result) {
	}
}
