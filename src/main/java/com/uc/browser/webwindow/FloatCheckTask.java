/*
 * Posted after the hide phase ends, so the renderer detaches only once no AnimationView animation
 * is running.
 */
package com.uc.browser.webwindow;

final class FloatCheckTask implements Runnable {
    final FloatDownloadAnimView view;

    FloatCheckTask(FloatDownloadAnimView floatDownloadAnimView) {
        this.view = floatDownloadAnimView;
    }

    @Override
    public final void run() {
        this.view.checkVisibility();
    }
}
