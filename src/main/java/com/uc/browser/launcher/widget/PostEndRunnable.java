/*
 * Runs after PostEndListener: it removes the snapshot from the owner's layer, then runs the
 * optional end action.
 */
package com.uc.browser.launcher.widget;

final class PostEndRunnable implements Runnable {

    final PostEndListener parent;

    PostEndRunnable(final PostEndListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.owner.layer.removeSnapshot(this.parent.target);
        if (this.parent.endAction != null) {
            this.parent.endAction.run();
        }
    }
}
