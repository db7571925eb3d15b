package com.uc.browser;

final class OuterPrivateTaskA implements Runnable {
    final BrowserController controller;

    OuterPrivateTaskA(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.access$4200(this.controller);
    }
}
