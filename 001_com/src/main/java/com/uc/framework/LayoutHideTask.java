package com.uc.framework;

/**
 * Forwards to TabContainerLayout.onHideTimeout with the layout this task was created for.
 */
final class LayoutHideTask implements Runnable {
    final TabContainerLayout owner;

    LayoutHideTask(TabContainerLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TabContainerLayout.onHideTimeout(owner);
    }
}
