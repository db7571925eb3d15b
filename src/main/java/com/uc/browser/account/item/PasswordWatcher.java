/*
 * Sets the login view's textChanged flag after each edit of the password field; the other two
 * callbacks do nothing.
 */
package com.uc.browser.account.item;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
    final LoginView loginView;

    PasswordWatcher(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Also fires when showError clears the field with setText, so a clear made by code counts
        // as a change.
        this.loginView.textChanged = true;
    }
}
