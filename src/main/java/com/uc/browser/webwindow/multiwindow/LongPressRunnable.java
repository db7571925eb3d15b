/*
 * Runs when the long-press delay posted by PressState elapses. If the press is still pending, it
 * releases a lock or pans the moved current sprite back to x 0, then returns to IdleState.
 */
package com.uc.browser.webwindow.multiwindow;

final class LongPressRunnable implements Runnable {
    final PressState owner;

    LongPressRunnable(PressState pressState) {
        this.owner = pressState;
    }

    @Override
    public final void run() {
        if (this.owner.longPressPending) {
            if (WindowState.pager.locked) {
                WindowState.pager.setLocked(false);
            } else if (WindowState.pager.moved) {
                WindowState.pager.panBy(-WindowState.pager.getCurrentSprite().x);
            }
            WindowState.pager.setState(IdleState.getInstance());
        }
    }
}
