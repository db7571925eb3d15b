package com.uc.browser;

/** Posted to the UI thread by the start checks: tells the shell and listeners the foreground state. */
final class StartupUiTask implements Runnable {
    final BrowserController controller;

    StartupUiTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.updateForeground();
    }
}
