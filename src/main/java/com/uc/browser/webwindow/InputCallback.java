/*
 * Passes the text confirmed in an input dialog to the current window's web view. It does nothing
 * when there is no window or web view.
 */
package com.uc.browser.webwindow;

final class InputCallback implements com.uc.widget.dialog.OnInputConfirmListener {
    final WebWindowDialogs owner;

    InputCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(String text) {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.submitInput(text);
        }

    }
}
