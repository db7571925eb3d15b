package com.uc.browser.launcher.widget;

/**
 * Finalizes the drop operation.
 *
 */
final class PostDropRunnable implements Runnable {

    /**
     * Parent launcher view.
     */
    final LauncherView launcher;
    
    /**
     * Drop target.
     */
    final PulldownMenuItem dropTarget;

    /**
     * Constructor.
     * 
     * @param launcher
     * @param dropTarget
     */
    PostDropRunnable(LauncherView launcher, PulldownMenuItem dropTarget) {
        this.launcher = launcher;
        this.dropTarget = dropTarget;
    }

    @Override
    public final void run() {
        // A drag that has been cleared or cancelled makes this a no-op, so a post that arrives
        // late changes nothing.
        if (launcher.dragState == null || launcher.dragState.isCancelled()) {
            return;
        }

        // get the drag info.
        DragInfo info = launcher.dragState;

        // place the dragged view once the fly delay has passed.
        launcher.postDelayed(new ApplyViewRunnable(this, info), 160);
        
        // notify the controller that we're about to start a drop operation.
        launcher.controller.prepareDrop();
        
        // On a reorder the view is laid back into its source. Placement after the fly was already
        // posted above, to run 160 ms later.
        if (info.reorder) {
            LauncherView.layoutChild(info.source, info.view);
        }
        
        // move the view back home.
        if (!info.reorder || launcher.controller.isDropAllowed()
                || info.source == launcher.getCellLayout(launcher.workspace.getCurrentPage())) {
            // The view is moved back in every case except a reorder whose drop was refused while
            // the source is not the current page.
            LauncherView.startFadeIn(launcher, info.view,
                    new ReturnToSourceRunnable(this, info));
        }

        // The drag is cleared only after the return animation has started, and the menu is
        // re-enabled before it is hidden.
        launcher.dragLayer.clearDrag();

        // re-enable menu.
        launcher.enableMenu();
        launcher.hideMenuAnimated();
    }
}
