package com.uc.browser.launcher.widget;

/**
 * Marks the cells of a grid's children as occupied again, some time after a layout.
 */
final class RelayoutTask implements Runnable {
    final CellGridLayout layout;

    RelayoutTask(CellGridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.relayoutChildren();
    }
}
