/*
 * Runnable that queries suggestions for the controller's current URL when run.
 */
package com.uc.widget.titlebar;

final class DelayedReloadTask implements Runnable {

    final UrlBoxController titleBar;

    DelayedReloadTask(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void run() {
        // currentUrl is read at run time, not when posted.
        titleBar.querySuggestion(titleBar.currentUrl);
    }
}
