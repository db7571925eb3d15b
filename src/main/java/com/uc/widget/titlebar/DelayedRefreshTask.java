/*
 * When run, shows the controller's smart list for whatever currentUrl holds at that moment, not at
 * construction.
 */
package com.uc.widget.titlebar;

final class DelayedRefreshTask implements Runnable {

    final UrlBoxController titleBar;

    DelayedRefreshTask(UrlBoxController host) {
        titleBar = host;
    }

    @Override
    public final void run() {
        titleBar.showSmartList(titleBar.currentUrl);
    }
}
