package com.uc.browser;

/**
 * Runnable that starts the controller's background initialisation step when run.
 */
final class OuterPrivateTaskB implements Runnable {
    final BrowserController controller;

    OuterPrivateTaskB(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.postBackgroundInit(this.controller);
    }
}
