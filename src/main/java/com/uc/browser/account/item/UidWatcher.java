/*
 * Sets the login view's textChanged flag after each edit of the account field; the other two
 * callbacks do nothing.
 */
package com.uc.browser.account.item;

import android.text.Editable;
import android.text.TextWatcher;

final class UidWatcher implements TextWatcher {
    final LoginView loginView;

    UidWatcher(LoginView loginView) {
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
        // It only ever writes true; the constructor is what starts it at false.
        this.loginView.textChanged = true;
    }
}
