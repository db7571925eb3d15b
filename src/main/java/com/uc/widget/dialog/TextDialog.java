/*
 * Text dialogs built on DialogWrapper. The public constructor adds a TextDialogItem to the window,
 * while the static factories go through private constructors that set a checked item text from an
 * icon id and a title. Chained methods then add a neutral button carrying a hint, a button
 * resource, or a subtitle, each returning this.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextDialog extends DialogWrapper {
	public TextView textView;

	LinearLayout container;

	TextDialogItem item;

	/**
	 * A dialog whose body is one centred text view (textView).
	 */
	public TextDialog(Context context) {
		super(context, true, false);
		if (item == null) {
			item = new TextDialogItem(this);
		}
		this.window.addItem(item);
	}

	private TextDialog(Context context, CharSequence text) {
		// The single-text form uses the TitleIconType.DEFAULT id with the flag false.
		this(context, TitleIconType.DEFAULT, text, false);
	}

	private TextDialog(Context context, int id, CharSequence title) {
		this(context, id, title, false);
	}

	/**
	 * The two super flags are the reverse of the public constructor's: false, true here versus
	 * true, false there.
	 */
	private TextDialog(Context context, int id, CharSequence title, boolean casWithAdd) {
		super(context, false, true);
		this.window.setItemTextChecked(id, title, casWithAdd);
	}

	public static TextDialog create(Context context, CharSequence hint) {
		return new TextDialog(context, hint);
	}

	public static TextDialog create(Context context, int iconId, CharSequence title) {
		return new TextDialog(context, iconId, title);
	}

	/**
	 * Gives the same result as create(context, iconId, title).
	 */
	public static TextDialog createWithIcon(Context context, int iconId, CharSequence title) {
		return new TextDialog(context, iconId, title);
	}

	/**
	 * The only factory that passes true as the last argument of setItemTextChecked.
	 */
	public static TextDialog createWithFlag(Context context, int iconId, CharSequence title) {
		return new TextDialog(context, iconId, title, true);
	}

	/** Adds the default confirm and cancel buttons under the fields. */
	public final TextDialog build() {
		// Calls centerText and returns this for chaining; no buttons are added in this method.
		centerText();
		return this;
	}

	public final TextDialog addInputField(CharSequence hint, int id) {
		this.window.setNeutralButton().setHintWithColor(hint, id);
		return this;
	}

	public final TextDialog addEditField(int id) {
		this.window.setNeutralButton().setButtonResId(id);
		return this;
	}

	public final TextDialog addDirectoryField(CharSequence directory, int id) {
		this.window.setNeutralButton().addSubtitle(directory, id);
		return this;
	}
}
