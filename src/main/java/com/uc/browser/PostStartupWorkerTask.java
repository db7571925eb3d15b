package com.uc.browser;

/** A minute after the start checks, in the background: reports the package name. */
final class PostStartupWorkerTask implements Runnable {
    final BrowserController controller;

    PostStartupWorkerTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        new PackageNameReportTask(controller).run();
    }
}
