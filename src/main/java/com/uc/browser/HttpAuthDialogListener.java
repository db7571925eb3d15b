/*
 * Answers an HTTP authentication dialog. It reads the user name and password fields on every
 * button check. The close button then passes them to the core HTTP auth handler's proceed, and the
 * confirm button cancels the request.
 */
package com.uc.browser;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class HttpAuthDialogListener implements OnDialogKeyCodeFilter {
	final BrowserController owner;
	final int userNameId;
	final int passwordId;
	HttpAuthDialogListener(BrowserController controller, int id, int pwdId) {
		this.owner = controller;
		this.userNameId = id;
		this.passwordId = pwdId;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
		boolean consume = false;
		// Both fields are read before the button test, so the views with these ids must be
		// EditText instances in this dialog, or the cast fails for every button.
		String userName = ((EditText) dialog.findViewById(userNameId)).getText().toString();
		String password = ((EditText) dialog.findViewById(passwordId)).getText().toString();
		if (AbstractDialog.closeButtonId == buttonId) {
			new StringBuilder("user name:").append(userName).append(", password:").append(password);
			CoreFactory.getHttpAuthHandler().proceed(userName, password);
			dialog.dismiss();
			consume = true;

		} else if (AbstractDialog.confirmButtonId == buttonId) {
			CoreFactory.getHttpAuthHandler().cancel();
			dialog.dismiss();
			consume = true;

		}
		return consume;
	}
}
