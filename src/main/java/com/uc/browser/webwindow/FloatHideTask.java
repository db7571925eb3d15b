package com.uc.browser.webwindow;

/**
 * cancelFloat does nothing if no float instance exists when this runs.
 */
final class FloatHideTask implements Runnable {
    final FloatDownloadController controller;

    FloatHideTask(FloatDownloadController webWindowController2) {
        this.controller = webWindowController2;
    }

    @Override
    public final void run() {
        FloatDownloadAnimView.cancelFloat();
    }
}
