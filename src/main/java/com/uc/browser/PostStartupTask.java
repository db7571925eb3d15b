package com.uc.browser;

/** A minute after the start checks: merges the crash logs written so far. */
final class PostStartupTask implements Runnable {
    final BrowserController controller;

    PostStartupTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        CrashHandler.mergeLogs();
    }
}
