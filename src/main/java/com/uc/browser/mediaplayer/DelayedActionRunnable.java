/*
 * Runnable built by DelayedActionSpec; running it calls handleUiAction on that spec's player.
 */
package com.uc.browser.mediaplayer;

final class DelayedActionRunnable implements Runnable {
    final DelayedActionSpec owner;

    DelayedActionRunnable(DelayedActionSpec delayedactionspec) {
        this.owner = delayedactionspec;
    }

    @Override
    public final void run() {
        this.owner.owner.handleUiAction();
    }
}
