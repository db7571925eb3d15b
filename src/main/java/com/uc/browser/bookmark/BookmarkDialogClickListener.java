/*
 * Handles button presses in the bookmark edit dialog: it reads the title, url and directory
 * fields, packs them with the owner's directory id into a Bundle, and hands that Bundle to the
 * owner's BookmarkActionListener as either a save or a preview.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;

import com.uc.browser.bookmark.async.BookmarkUtils;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.Button;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class BookmarkDialogClickListener implements OnDialogKeyCodeFilter {

	final BookmarkEditDialog2 owner;
	final EditText titleEdit;
	final EditText urlEdit;
	final Button dirButton;
	final ThemeResources strings;

	BookmarkDialogClickListener(BookmarkEditDialog2 owner, EditText titleEdit, EditText urlEdit, Button mButton, ThemeResources theme) {
		this.owner = owner;
		this.titleEdit = titleEdit;
		this.urlEdit = urlEdit;
		this.dirButton = mButton;
		this.strings = theme;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int id) {
		boolean close_dialog = true;
		// Every '|' is stripped from the title, so "A|B" is sent as "AB"; the url is passed
		// unchanged.
		String title = titleEdit.getText().toString().replace("|", "");
		String url = urlEdit.getText().toString();
		String currentDir = dirButton.getText().toString();

		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		// dirId is read from the owner when the button is pressed, not captured at construction.
		bundle.putLong("dirId", owner.dirId);
		bundle.putString("dirPath", currentDir);

		// Returns true after a failed validation, which shows a toast, or after a preview; returns
		// false after a valid save and for any other button id.
		if (DialogLayoutBuilder.BUTTON_YES == id) {
			if (!BookmarkUtils.validateUrl(title, url)) {
				String tipMsg = ThemeResources.getString(373);
				ToastManager.getInstance().showToast((byte) 0, tipMsg, 0);
				return close_dialog;
			}
			if (null != owner.listener) {
				owner.listener.onHideDialog(bundle);
			}
		} else if (BookmarkEditDialog2.BUTTON_VIEW_ID == id) {
			if (null != owner.listener) {
				owner.listener.onPreview(bundle);
			}
			return close_dialog;
		}

		return false;
	}
}
