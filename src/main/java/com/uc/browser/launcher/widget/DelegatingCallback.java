package com.uc.browser.launcher.widget;

import com.uc.util.assistant.DelayedRunner;

/**
 * Forwards the drop state to the owning folder panel.
 *
 */
final class DelegatingCallback extends BaseDragListener {

    /**
     * Parent folder panel.
     */
    final FolderPanel owner;

    /**
     * Constructor. 
     * 
     * @param laucnher
     */
    DelegatingCallback(FolderPanel laucnher) {
        super(laucnher);
        this.owner = laucnher;
    }

    @Override
    public final void onRun(DelayedRunner action) {
        // Reads workspace, dragView and dragInfo from the base fields, so they must be assigned
        // before the runner fires.
        FolderPanel.moveDraggedViewTo(owner, workspace, dragView, dragInfo);
    }
}
