/*
 * Detaches a window through FullScreenController if it still has a parent, then sends it event 13,
 * the same event AnimatedWindowStack sends after removing a window.
 */
package com.uc.framework;

final class WindowRemoveTask implements Runnable {
    final WindowStack stack;
    final WindowView window;

    WindowRemoveTask(WindowStack windowStack, WindowView window2) {
        this.stack = windowStack;
        this.window = window2;
    }

    @Override
    public final void run() {
        if (this.window.getParent() != null) {
            FullScreenController.removeViewFromWindow(this.stack.getContext(), this.window);
        }
        this.window.sendEvent((byte) 13);
    }
}
