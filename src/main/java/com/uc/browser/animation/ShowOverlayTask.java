/*
 * Runnable that calls showOverlay later; message 1129 posts it to the current window.
 */
package com.uc.browser.animation;

final class ShowOverlayTask implements Runnable {
    final BrowserGuideController owner;

    ShowOverlayTask(BrowserGuideController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.showOverlay();
    }
}
