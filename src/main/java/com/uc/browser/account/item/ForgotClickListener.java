/*
 * Forwards a click to the login view's listener as onSyncFinish, and does nothing while that
 * listener is null.
 */
package com.uc.browser.account.item;

import android.view.View;

final class ForgotClickListener implements View.OnClickListener {
    final LoginView loginView;

    ForgotClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View view) {
        if (this.loginView.listener != null) {
            this.loginView.listener.onSyncFinish();
        }
    }
}
