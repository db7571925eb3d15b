package com.uc.browser.webwindow;

final class CleanupRunnable implements Runnable {
    final FloatDownloadAnimView owner;

    CleanupRunnable(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    /**
     * Defers FloatDownloadAnimView.startHideAnimation to whichever queue posts this runnable.
     */
    public final void run() {
        FloatDownloadAnimView.startHideAnimation(this.owner);
    }
    
}
