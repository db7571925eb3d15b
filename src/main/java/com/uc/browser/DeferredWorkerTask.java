package com.uc.browser;

/** The 10 s phase after ready, in the background: loads the config files of the core's business keys. */
final class DeferredWorkerTask implements Runnable {
    final BrowserController controller;

    DeferredWorkerTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        new ConfigFileLoadTask(controller).run();
    }
}
