/*
 * Confirmation filter for the short-words tab's clear dialog. On the close button it calls
 * onAddRequested on the owner listener, and it always returns false.
 */
package com.uc.widget.panel.clipboard;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ShortWordsClearListener implements OnDialogKeyCodeFilter {
	final ShortWordsTabView tab;

	ShortWordsClearListener(ShortWordsTabView shortwordstabview) {
		tab = shortwordstabview;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
		if (i == AbstractDialog.closeButtonId)
			tab.owner.listener.onAddRequested();
		return false;
	}
}
