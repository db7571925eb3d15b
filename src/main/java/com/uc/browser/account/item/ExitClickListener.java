/*
 * Click listener for the exit button that forwards to the owning view's listener. The listener is
 * looked up at click time, so a later assignment takes effect.
 */
package com.uc.browser.account.item;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final AccountSettingsView owner;

    ExitClickListener(AccountSettingsView accountSettingsView) {
        this.owner = accountSettingsView;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onExitClicked();
        }
    }
}
