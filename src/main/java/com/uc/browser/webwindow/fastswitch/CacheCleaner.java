/*
 * Recycles the controller's pooled thumbnail bitmaps when run. IdleState.onEnter posts it with a
 * ten-second delay, and IdleState.onExit and onLayoutChanged remove it from the handler.
 */
package com.uc.browser.webwindow.fastswitch;

final class CacheCleaner implements Runnable {

    final FastSwitchController owner;

    CacheCleaner(FastSwitchController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.recycleBitmaps();
    }
}
