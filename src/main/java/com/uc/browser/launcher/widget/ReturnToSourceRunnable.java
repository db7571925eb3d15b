package com.uc.browser.launcher.widget;

/**
 * Hands the dragged item back to the controller.
 *
 */
final class ReturnToSourceRunnable implements Runnable {
    
    final PostDropRunnable parent;
    
    final DragInfo info;
    
    /**
     * Constructor.
     * 
     * @param parent
     * @param dragInfo
     */
    ReturnToSourceRunnable(PostDropRunnable parent, DragInfo dragInfo) {
        this.parent = parent;
        this.info = dragInfo;
    }
    
    @Override
    public final void run() {
        // Runs once the return animation ends and hands back the same DragInfo captured at drop
        // time.
        parent.launcher.controller.returnToSource(info);
    }
}
