/*
 * Button listener for a tab's dialog. On button id 9508093 it flushes the tab's web view, when one
 * exists, and dismisses the dialog. Other buttons are ignored.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;

final class ConfirmCancelCallback implements com.uc.widget.dialog.OnDialogButtonListener {
    final WebWindowDialogs owner;
    final WebWindow tab;

    ConfirmCancelCallback(WebWindowDialogs owner, WebWindow tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9508093) {
            if (this.tab.webView != null) {
                this.tab.webView.flush();
            }

            dialog.dismiss();
        }

    }
}
