/*
 * Restores a DialogButton's look on onClose. It applies the button's theme again and, when a
 * padding array was given, sets padding from its first four values as left, top, right and bottom.
 */
package com.uc.widget.dialog;

import com.uc.widget.DialogButton;

public final class ButtonSkin implements DialogCloseable {
	final AbstractDialog dialog;

	private DialogButton button;

	private int padding[];

	public ButtonSkin(AbstractDialog dialog, DialogButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	public ButtonSkin(AbstractDialog dialog, DialogButton button, int[] padding) {
		this.dialog = dialog;
		this.button = button;
		this.padding = padding;
	}

	@Override
	public final void onClose() {
		button.applyTheme();
		// Shorter or null arrays leave the padding as it is.
		if (padding != null && padding.length >= 4) {
			button.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
	}
}
