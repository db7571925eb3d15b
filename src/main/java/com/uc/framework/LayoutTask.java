/*
 * Runnable that calls layoutContainer on the WindowContainer it holds, so panel dismissal can be
 * posted.
 */
package com.uc.framework;

final class LayoutTask implements Runnable {
    final WindowContainer container;

    LayoutTask(WindowContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        this.container.layoutContainer();
    }
}
