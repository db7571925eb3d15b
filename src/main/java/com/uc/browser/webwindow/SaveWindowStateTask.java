/*
 * Runnable that performs the host's pending currentAction and then reports it through
 * onActionPerformed. When no action is pending, it asks the host's cacheManager to restore saved
 * state with omitLost false.
 */
package com.uc.browser.webwindow;

final class SaveWindowStateTask implements Runnable {
    final WebWindowHost host;

    SaveWindowStateTask(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        if (this.host.currentAction != null) {
            this.host.handleWindowAction(this.host.currentAction);
            WebWindowHost.onActionPerformed(this.host);
        } else {
            this.host.cacheManager.restoreState(false);
        }
    }
}
