package com.uc.browser;

/** Background part of the start: takes in the memory stats the previous run saved. */
final class BackgroundInitTask implements Runnable {
    final BrowserController controller;

    BackgroundInitTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        MemStatsReporter.getInstance().readStatsFile();
    }
}
