/*
 * Dialog with an empty title whose only added item is a NewTaskDialogView, created lazily by
 * getContentView and reused from then on. setMessageText shows text as the window status, and
 * setFileName writes into the view's file-name row. setListener also hands the same filter to the
 * view, so file-name clicks reach it.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class NewTaskDialog extends DialogWrapper {
	/**
	 * Assigned once, when the class loads; FileNameClickListener passes it as the pressed button.
	 */
	public static final int buttonId = ViewHelper2.nextId();
	private NewTaskDialogView view;
	private String title;
	
	public NewTaskDialog(Context context) {
		super(context, true, false);
		window.setTitle((CharSequence) "");
		window.addItem(getContentView());
	}
	
	@Override
	public final void setMessageText(String s) {
		title = s;
		window.setStatus(title);
	}

	public final void setFileName(String s) {
		NewTaskDialogView view = getContentView();
		if (view.fileNameView != null) {
			view.fileNameView.setText(s);
		}
	}

	@Override
	public final void setListener(OnDialogKeyCodeFilter listener) {
		super.setListener(listener);
		NewTaskDialogView view = getContentView();
		view.listener = listener;
	}

	final NewTaskDialogView getContentView() {
		if (view == null)
			view = new NewTaskDialogView(this);
		return view;
	}
}
