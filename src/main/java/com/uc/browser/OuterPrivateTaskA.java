package com.uc.browser;

/**
 * Runnable that has the controller register its broadcast receivers when run.
 */
final class OuterPrivateTaskA implements Runnable {
    final BrowserController controller;

    OuterPrivateTaskA(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.registerReceivers(this.controller);
    }
}
