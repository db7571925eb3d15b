package com.uc.browser;

final class DeferredStartupTask implements Runnable {
    final BrowserController controller;

    DeferredStartupTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.access$4900(this.controller);
        BrowserController.access$3200();
    }
}
