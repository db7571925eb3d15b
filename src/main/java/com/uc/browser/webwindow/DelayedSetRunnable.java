package com.uc.browser.webwindow;

/**
 * Defers WebWindowHost.continueVolumeScroll, using the flag value captured at construction.
 */
final class DelayedSetRunnable implements Runnable {
    final WebWindowHost owner;
    final boolean flag;

    DelayedSetRunnable(WebWindowHost webwindowhost, boolean flag1) {
        this.owner = webwindowhost;
        this.flag = flag1;
    }

    @Override
    public final void run() {
        this.owner.continueVolumeScroll(this.flag);
    }
}
