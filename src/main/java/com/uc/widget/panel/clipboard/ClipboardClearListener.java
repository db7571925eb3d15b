/*
 * Confirmation-dialog filter for the clipboard tab. On the close button it calls onClearRequested
 * on the owning panel's listener, and it always returns false.
 */
package com.uc.widget.panel.clipboard;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ClipboardClearListener implements OnDialogKeyCodeFilter {
	final ClipboardTabView tab;

	ClipboardClearListener(ClipboardTabView clipboardtabview) {
		tab = clipboardtabview;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
		if (i == AbstractDialog.closeButtonId){
			tab.owner.listener.onClearRequested();
		}
		return false;
	}
}
