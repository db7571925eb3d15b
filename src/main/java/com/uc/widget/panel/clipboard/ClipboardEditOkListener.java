/*
 * Validates the text of an edit dialog for one clipboard row, whose position is fixed when the
 * listener is built. On the close button, text that is not blank after trimming goes to the owner
 * listener's updateItem. Blank text shows a toast instead. Other buttons and successful updates
 * return false.
 */
package com.uc.widget.panel.clipboard;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ClipboardEditOkListener implements OnDialogKeyCodeFilter {
	final ClipboardManagerPanel owner;
	final EditText editText;
	final int index;

	ClipboardEditOkListener(ClipboardManagerPanel clipboardmanagerpanel,
			EditText edittext, int i) {
		owner = clipboardmanagerpanel;
		editText = edittext;
		index = i;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
		boolean result = false;
		if (i == AbstractDialog.closeButtonId) {
			String s = (editText.getText()).toString();
			if (!s.trim().equals("")) {
				// s is passed untrimmed, because trim is used only for the emptiness test. So " a
				// " is saved as typed, while "   " is rejected.
				owner.listener.updateItem(index, s);
			} else {
				ToastManager toastmanager = ToastManager.getInstance();
				ThemeManager.getInstance().prepare();
				toastmanager.show((byte) 0, ThemeResources.getString(26), 0);
				// True is returned only on this blank-input path, together with the toast.
				result = true;
			}
		}
		return result;
	}
}
