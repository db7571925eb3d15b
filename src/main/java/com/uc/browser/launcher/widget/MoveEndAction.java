package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * Takes a removed child out of the grid once its removal animation has ended.
 */
final class MoveEndAction implements Runnable {
    final CellGridLayout layout;
    final View child;

    MoveEndAction(CellGridLayout layout, View child) {
        this.layout = layout;
        this.child = child;
    }

    @Override
    public void run() {
        child.clearAnimation();
        layout.detachView(child);
        if (layout.listener != null) {
            layout.listener.onGridChanged(layout);
        }
    }
}
