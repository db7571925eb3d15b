/*
 * Validates the text typed into the add-short-word dialog. On the close button, text that is not
 * blank after trimming goes to the owner listener's addItem. Blank text shows a toast and returns
 * true, the only path that does. Any other button returns false with no action.
 */
package com.uc.widget.panel.clipboard;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ShortWordAddListener implements OnDialogKeyCodeFilter {
	final EditText editText;
	final ShortWordsTabView tab;

	ShortWordAddListener(ShortWordsTabView shortwordstabview, EditText edittext) {
		tab = shortwordstabview;
		editText = edittext;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
		if (i == AbstractDialog.closeButtonId) {
			if (!(editText.getText()).toString().trim().equals("")) {
				// The text is read again and passed untrimmed, so leading and trailing spaces are
				// kept.
				tab.owner.listener.addItem((editText.getText())
						.toString());
			} else {
				ToastManager toastmanager = ToastManager.getInstance();
				ThemeManager.getInstance().prepare();
				toastmanager.show((byte) 0, ThemeResources.getString(26), 0);
				return true;
			}
		}
		return false;
	}
}
