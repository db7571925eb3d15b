/*
 * Dialog holding one text message. The private constructor sets the window width from
 * SIMPLE_TITLE_ICON, and create adds a negative button before the message.
 */
package com.uc.widget.dialog;

import android.content.Context;

public final class SimpleDialog extends DialogWrapper {

	private SimpleDialog(Context context) {
		super(context);
		window.setWidth(TitleIconType.SIMPLE_TITLE_ICON);
	}

	public static SimpleDialog create(Context context, CharSequence message) {
		SimpleDialog dialog = new SimpleDialog(context);
		dialog.window.setNegativeButton().addTextMessage(message);
		return dialog;
	}
}
