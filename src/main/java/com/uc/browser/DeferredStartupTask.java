/*
 * Runnable that runs the controller's startup checks and then the IMEI-change check, in that
 * order.
 */
package com.uc.browser;

final class DeferredStartupTask implements Runnable {
    final BrowserController controller;

    DeferredStartupTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.runStartupChecks(this.controller);
        BrowserController.checkImeiChange();
    }
}
