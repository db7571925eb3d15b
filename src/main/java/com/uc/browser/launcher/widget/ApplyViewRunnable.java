package com.uc.browser.launcher.widget;

/**
 * Runnable responsible for placing the dropped view after the fly
 * animation.
 *
 */
final class ApplyViewRunnable implements Runnable {

    /**
     * Parent runnable.
     */
    final PostDropRunnable parent;
    
    /**
     * Drop information.
     */
    final DragInfo info;

    /**
     * Constructor.
     * 
     * @param parent
     * @param dragInfo
     */
    ApplyViewRunnable(PostDropRunnable parent, DragInfo dragInfo) {
        this.parent = parent;
        this.info = dragInfo;
    }

    @Override
    public final void run() {
        // only launcher widgets are placed.
        if (info.view instanceof BaseLauncherWidget) {
            BaseLauncherWidget view = (BaseLauncherWidget) info.view;
            // Other view types are ignored. The drop target's itemId is read when this runs, 160
            // ms after the drop.
            LauncherView.handleMenuItem(parent.launcher, parent.dropTarget.itemId, view);
        }
    }
}
