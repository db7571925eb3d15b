/*
 * Runnable that ends a shown float download action: it hides the window's download button, tells
 * the controller's listener (which clears animating) that the window is hidden, then clears
 * pendingHide to mark that no hide is queued.
 */
package com.uc.browser.webwindow;

final class ActionDismissTask implements Runnable {
    final FloatDownloadController controller;
    final WebWindow item;
    final int type;

    ActionDismissTask(FloatDownloadController floatDownloadController, WebWindow webWindow, int i) {
        this.controller = floatDownloadController;
        this.item = webWindow;
        this.type = i;
    }

    @Override
    public final void run() {
        if (this.item != null && this.item.toolbarLayer instanceof WebWindowToolbarLayer) {
            ((WebWindowToolbarLayer) this.item.toolbarLayer).hideDownloadButton();
        }
        if (this.controller.stateListener != null) {
            this.controller.stateListener.onHide();
        }
        this.controller.pendingHide = null;
    }
}
