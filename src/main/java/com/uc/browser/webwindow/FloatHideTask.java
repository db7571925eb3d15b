/*
 * Queued by scheduleHide on the controller's handler; when run it cancels the float animation live
 * at that time, if any.
 */
package com.uc.browser.webwindow;

final class FloatHideTask implements Runnable {
    final FloatDownloadController controller;

    FloatHideTask(FloatDownloadController floatDownloadController) {
        this.controller = floatDownloadController;
    }

    @Override
    public final void run() {
        FloatDownloadAnimView.cancelFloat();
    }
}
