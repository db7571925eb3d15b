/*
 * Runnable posted by LoadUrlTask that marks promoController's content view and that view's parent
 * for layout, and asks for a new layout pass.
 */
package com.uc.browser.download;

import android.view.View;

final class RelayoutTask implements Runnable {
    final LoadUrlTask parentTask;

    RelayoutTask(LoadUrlTask loadUrlTask) {
        this.parentTask = loadUrlTask;
    }

    @Override
    public final void run() {
        View contentView = this.parentTask.window.promoController.getContentView();
        // The content view must have a View parent by the time this runs.
        View parent = (View) contentView.getParent();
        contentView.forceLayout();
        contentView.requestLayout();
        parent.forceLayout();
    }
}
