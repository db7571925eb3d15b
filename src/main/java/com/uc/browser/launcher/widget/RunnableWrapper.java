/*
 * Runs the wrapped action when one is set; a null action makes run a no-op.
 */
package com.uc.browser.launcher.widget;

final class RunnableWrapper implements Runnable {

    final DragInfo owner;
    final Runnable action;

    RunnableWrapper(final DragInfo owner, final Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.action != null) {
            this.action.run();
        }
    }
}
