/*
 * Lets the keyboard's action key on the password field submit the login form with the same checks
 * as the login button. An empty account or password shows the message for code 1002 and calls
 * dismiss. Otherwise the login button is relabelled and the listener gets onSyncResult with both
 * fields and the checkbox state.
 */
package com.uc.browser.account.item;

import android.view.KeyEvent;
import android.widget.TextView;

import com.uc.browser.panel.ServiceConfigHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.DialogButton;

final class ImeSubmitListener implements TextView.OnEditorActionListener {
    final LoginView loginView;

    ImeSubmitListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE, the action the password field requests, and 0
        // (IME_ACTION_UNSPECIFIED) is also accepted; any other action returns false so the
        // framework handles it.
        if (i == 6 || i == 0) {
            if (StringUtils2.isEmpty(this.loginView.uidEdit.getText().toString()) || StringUtils2.isEmpty(this.loginView.pwEdit.getText().toString())) {
                this.loginView.showError(true, false, ServiceConfigHelper.getErrorMessage(1002));
                this.loginView.dismiss();
            } else if (this.loginView.listener != null) {
                DialogButton button = this.loginView.loginButton;
                ThemeManager.getInstance().getTheme();
                button.setText(ThemeResources.getString(54));
                AccountSyncListener syncListener = this.loginView.listener;
                String uid = this.loginView.uidEdit.getText().toString();
                String password = this.loginView.pwEdit.getText().toString();
                syncListener.onSyncResult(uid, password, this.loginView.rememberCheck.isChecked());
            }
            return true;
        }
        return false;
    }
}
