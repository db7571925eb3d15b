package com.uc.browser.launcher.widget;

/**
 * Handles clicks on items in a folder's pulldown menu.
 *
 */
final class ForwardingItemListener implements PulldownMenuItemListener {

    /**
     * Parent launcher view.
     */
    final LauncherView launcher;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    ForwardingItemListener(LauncherView launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public final void onItemClick(PulldownMenuItem view) {
        // Routed through a static helper on LauncherView, with the launcher passed explicitly.
        LauncherView.flyDraggedIcon(launcher, view);
    }
}
