package com.uc.browser.launcher.widget;

import android.view.View;

/**
 * Runnable that shows a view after a drop, and finishes the drag.
 *
 */
final class ShowViewRunnable implements Runnable {
    
    final FolderPanel launcher;
    
    /**
     * Drop info.
     */
    final DragInfo view;

    /**
     * Constructor.
     * 
     * @param launcher
     * @param dragInfo
     */
    ShowViewRunnable(FolderPanel launcher, DragInfo dragInfo) {
        this.launcher = launcher;
        this.view = dragInfo;
    }

    @Override
    public final void run() {
        // show the close button, if it's a launcher widget.
        if (view.view instanceof BaseLauncherWidget) {
            ((BaseLauncherWidget) view.view).showCloseButton();
        }
        
        // dragInfo and its view must be non-null. The close button is shown first, then the view
        // becomes visible, and finish runs last.
        view.view.setVisibility(View.VISIBLE);

        view.finish();
    }
}
