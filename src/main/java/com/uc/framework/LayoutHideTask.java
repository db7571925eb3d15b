package com.uc.framework;

/**
 * Forwards to TabContainerLayout.refreshBottomBar with the layout this task was created for.
 */
final class LayoutHideTask implements Runnable {
    final TabContainerLayout owner;

    LayoutHideTask(TabContainerLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TabContainerLayout.refreshBottomBar(owner);
    }
}
