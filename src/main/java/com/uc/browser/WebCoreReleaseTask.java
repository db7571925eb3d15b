/*
 * Loads the WebCore shell component, then releases one permit on the controller's semaphore.
 */
package com.uc.browser;

final class WebCoreReleaseTask implements Runnable {
    final BrowserController controller;

    WebCoreReleaseTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        new ComponentLoader();
        ComponentLoader.load(BrowserShell.WEBCORE_UC);
        // The permit is released only after load returns normally, so a waiter sees a finished
        // load.
        this.controller.semaphore.release();
    }
}
