/*
 * Sets up or answers an HTTP authentication dialog according to the button id. One id makes both
 * fields single-line, focuses the user name, masks the password and shows the soft keyboard after
 * a delay. Another id cancels the core HTTP auth request, and any other id does nothing.
 */
package com.uc.browser;

import android.text.method.PasswordTransformationMethod;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class PasswordDialogInitializer implements OnDialogButtonListener {
	final BrowserController owner;
	final int userNameId;
	final int passwordId;
	PasswordDialogInitializer(BrowserController controller, int id, int pwdId) {
		this.owner = controller;
		this.userNameId = id;
		this.passwordId = pwdId;
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int buttonId) {
		if (buttonId == 9507092) {
			EditText userText = (EditText) dialog.findViewById(userNameId);
			userText.setSingleLine();
			userText.requestFocus();
			EditText pwdText = (EditText) dialog.findViewById(passwordId);
			pwdText.setSingleLine();
			pwdText.setInputType(128);
			// The transformation method displays typed characters as masked password characters.
			pwdText.setTransformationMethod(new PasswordTransformationMethod());
			dialog.showSoftInputDelayed();
			
		} else if (buttonId == 9508093) {
			CoreFactory.getHttpAuthHandler().cancel();
		}
	}
}
