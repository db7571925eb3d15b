package com.uc.browser;

/**
 * Runnable that has the controller start its notification service when run.
 */
final class OuterPrivateTaskC implements Runnable {
    final BrowserController controller;

    OuterPrivateTaskC(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.startNotificationService(this.controller);
    }
}
