package com.uc.browser.mediaplayer;

/**
 * Posted by the error dialog's close button: the player goes back to its last source.
 */
final class BackKeyRunnable implements Runnable {
    final BackKeyListener listener;

    BackKeyRunnable(BackKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.onBack();
    }
}
