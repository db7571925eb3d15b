/*
 * Runnable built by ShowLoadingSpec; running it calls showLoadingView on that spec's player.
 */
package com.uc.browser.mediaplayer;

final class ShowLoadingRunnable implements Runnable {
    final ShowLoadingSpec owner;

    ShowLoadingRunnable(ShowLoadingSpec showloadingspec) {
        this.owner = showloadingspec;
    }

    @Override
    public final void run() {
        this.owner.owner.showLoadingView();
    }
}
