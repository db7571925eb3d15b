/*
 * Takes the text confirmed in the dialog that HomepageNavigationHandler.onJavascriptResult opens
 * and passes it to hasPref on the host's current web window, doing nothing when no window is open.
 */
package com.uc.browser.homepage.navigation;

import com.uc.browser.webwindow.WebViewController;
import com.uc.widget.dialog.OnInputConfirmListener;

final class InputCallbackForwarder implements OnInputConfirmListener {
    final HomepageNavigationHandler owner;

    InputCallbackForwarder(HomepageNavigationHandler handler) {
        owner = handler;
    }

    @Override
    public final void onConfirm(String text) {
        WebViewController currentWebWindow = owner.host.currentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.hasPref(text);
        }
    }
}
