package com.uc.browser.webwindow;

final class CleanupRunnable implements Runnable {
    final FloatDownloadAnimView owner;

    CleanupRunnable(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    /**
     * Defers FloatDownloadAnimView.cleanup to whichever queue posts this runnable.
     */
    public final void run() {
        FloatDownloadAnimView.cleanup(this.owner);
    }
    
}
