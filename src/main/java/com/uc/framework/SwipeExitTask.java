/*
 * Posted by stopScrolling to report a finished exit swipe to the window callback, passing true
 * only in indicator mode.
 */
package com.uc.framework;

final class SwipeExitTask implements Runnable {
    final SwipeController swipe;

    SwipeExitTask(SwipeController swipeController) {
        this.swipe = swipeController;
    }

    @Override
    public final void run() {
        this.swipe.callback.onWindowExitEvent(this.swipe.swipeMode == 2);
    }
}
