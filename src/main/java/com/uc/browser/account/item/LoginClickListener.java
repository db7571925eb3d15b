/*
 * Handles a press of the login button. If either the account or the password field is empty, it
 * shows the message for code 1002 and calls dismiss, which reports onSyncError. Otherwise, with a
 * listener set, it relabels the button and passes account, password and checkbox state to
 * onSyncResult.
 */
package com.uc.browser.account.item;

import android.view.View;

import com.uc.browser.panel.ServiceConfigHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.DialogButton;

final class LoginClickListener implements View.OnClickListener {
    final LoginView loginView;

    LoginClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View view) {
        if (StringUtils2.isEmpty(this.loginView.uidEdit.getText().toString()) || StringUtils2.isEmpty(this.loginView.pwEdit.getText().toString())) {
            this.loginView.showError(true, false, ServiceConfigHelper.getErrorMessage(1002));
            this.loginView.dismiss();
        } else if (this.loginView.listener != null) {
            DialogButton button = this.loginView.loginButton;
            ThemeManager.getInstance().getTheme();
            // The label stays until showError resets it to the constructor's text.
            button.setText(ThemeResources.getString(54));
            AccountSyncListener syncListener = this.loginView.listener;
            String uid = this.loginView.uidEdit.getText().toString();
            String password = this.loginView.pwEdit.getText().toString();
            syncListener.onSyncResult(uid, password, this.loginView.rememberCheck.isChecked());
        }
    }
}
