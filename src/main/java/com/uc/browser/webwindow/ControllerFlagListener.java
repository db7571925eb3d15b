/*
 * Links window show and hide events to the controller's animating flag: onShow sets it and onHide
 * clears it, as ActionDismissTask triggers.
 */
package com.uc.browser.webwindow;

final class ControllerFlagListener implements WindowStateListener {
    final FloatDownloadController controller;

    ControllerFlagListener(FloatDownloadController floatDownloadController) {
        this.controller = floatDownloadController;
    }

    @Override
    public final void onShow() {
        this.controller.animating = true;
    }

    @Override
    public final void onHide() {
        this.controller.animating = false;
    }
}
