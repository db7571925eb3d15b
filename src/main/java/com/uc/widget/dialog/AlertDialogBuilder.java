package com.uc.widget.dialog;

import android.content.Context;

public class AlertDialogBuilder extends DialogWrapper {
	/**
	 * Creates a dialog builder whose title hint is empty.
	 * 
	 * @param context
	 */
	protected AlertDialogBuilder(Context context) {

		super(context);

		this.window.setWidth(TitleIconType.EMPTY_HINT);
	}

	
	public AlertDialogBuilder(Context context, CharSequence titleText) {
		super(context);
		this.window.setHint(titleText);
	}

	/**
	 * Starts with the empty hint and then sets the title text, whereas the public two-argument
	 * constructor uses titleText as the hint.
	 */
	public static AlertDialogBuilder create(Context context,
			CharSequence titleText) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitleText(titleText);
		return builder;
	}

	public static AlertDialogBuilder createWithMessage(Context context, CharSequence message) {
		return create(context, message);
	}

	/** An empty dialog with the default yes and no buttons; the caller sets its text. */
	public static AlertDialogBuilder createConfirm(Context context) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.addDefaultButtons();
		return builder;
	}

	public static AlertDialogBuilder create(Context context) {
		return new AlertDialogBuilder(context);
	}

	/**
	 * The labels are passed on in left, middle, right order.
	 */
	public final void setButtons(String leftSign, String middleSign, String rightSign) {
		window.setButtonsWithLabels(leftSign, middleSign, rightSign);
	}
}
