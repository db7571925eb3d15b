/*
 * Posted task that hides a window later, then removes itself from the WindowStack's
 * pendingRunnables.
 */
package com.uc.framework;

final class WindowVisibilityTask implements Runnable {
    final WindowStack stack;
    /**
     * 4 is View.INVISIBLE, so the window keeps its layout space while hidden.
     */
    final int visibility = 4;
    final WindowView window;

    WindowVisibilityTask(WindowStack windowStack, WindowView window2) {
        this.stack = windowStack;
        this.window = window2;
    }

    @Override
    public final void run() {
        this.window.setVisibility(this.visibility);
        this.stack.pendingRunnables.remove(this);
    }
}
