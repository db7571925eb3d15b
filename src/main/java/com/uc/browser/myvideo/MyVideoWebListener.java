/*
 * Handles page events for the same MultiDownloadWindow. Clicked URLs go to an external URL
 * handler, and page errors and completions switch the window's display state. Prompt results and
 * sync results are passed on to the shell command handler and to the message controller as message
 * 1356.
 */
package com.uc.browser.myvideo;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.hosts.ShellCommands;

final class MyVideoWebListener extends PageListener {
    final MultiDownloadWindow window;

    MyVideoWebListener(MultiDownloadWindow multiDownloadWindow) {
        this.window = multiDownloadWindow;
    }

    @Override
    public final boolean shouldInterceptUrl(String str) {
        // The URL is passed to ExtUrlHandler with the window's context and a mode value of 1.
        new ExtUrlHandler(null).handleUrl(null, str, this.window.getContext(), 1);
        // Always returns false, whatever the handler did with the URL.
        return false;
    }

    @Override
    public final void onReceivedError(WebViewController webViewController, int i, String str, String str2) {
        // Any load error, whatever its code or URL, switches the window to the ERROR state.
        this.window.showState(WindowState.ERROR);
    }

    @Override
    public final String onPromptResult(String str, String str2, String[] strArr) {
        return ShellCommands.getInstance().handleCommand(str, strArr, str2, -1);
    }

    @Override
    public final void onPageFinished(WebViewController webViewController, String str) {
        // Only a window still in LOADING moves to WEB. Any other state, such as ERROR set by
        // onReceivedError, is left as it is when the page finishes.
        if (this.window.state == WindowState.LOADING) {
            this.window.showState(WindowState.WEB);
        }
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        MessagePackerController.getInstance().sendMessage(1356, 0, 0, iGenenalSyncResult);
    }
}
