/*
 * Hides the control view's controllers, passing true, and then marks the control view as not
 * showing.
 */
package com.uc.browser.mediaplayer;

final class HideControlsRunnable implements Runnable {
    final HideControlsSpec owner;

    HideControlsRunnable(HideControlsSpec hidecontrolsspec) {
        this.owner = hidecontrolsspec;
    }

    @Override
    public final void run() {
        this.owner.owner.getControlView().hideControllers(true);
        this.owner.owner.getControlView().setShowing(false);
    }
}
