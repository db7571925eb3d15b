package com.uc.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextDialog extends BaseDialog2 {
	public TextView textView;

	LinearLayout container;

	TextDialogItem item;

	public TextDialog(Context context) {
		super(context, true, false);
		if (item == null) {
			item = new TextDialogItem(this);
		}
		// Creating the item builds container and textView on this dialog before the item is added.
		this.window.addItem(item);
	}
}
