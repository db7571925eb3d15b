/*
 * Click handler that forwards a button press to the login view's listener as onSyncStart, and does
 * nothing while that listener is null.
 */
package com.uc.browser.account.item;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final LoginView loginView;

    CancelClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View view) {
        if (this.loginView.listener != null) {
            this.loginView.listener.onSyncStart();
        }
    }
}
