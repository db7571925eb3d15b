package com.uc.browser.launcher.widget;

import com.uc.util.assistant.DelayedRunner;

/**
 * Notifies the folder panel when run.
 *
 */
final class ResetCallback extends BaseDragListener {
    
    /**
     * Parent folder panel.
     */
    final FolderPanel owner;
    
    /**
     * Constructor.
     * 
     * @param launcher
     */
    ResetCallback(FolderPanel launcher) {
        super(launcher);
        this.owner = launcher;
    }

    @Override
    public final void onRun(DelayedRunner action) {
        // The runner argument is ignored; firing only tells the owning panel that it is shown.
        owner.notifyShown();
    }
}
