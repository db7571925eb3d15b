package com.uc.browser.launcher.widget;

/**
 * Runnable that finishes the drag and then runs the specified action.
 *
 */
final class RunAfterRunnable implements Runnable {
    
    final FolderPanel launcher;
    
    /**
     * Drag/Drop info.
     */
    final DragInfo info;

    /**
     * Action to run after the operation.
     * 
     */
    final Runnable action;

    /**
     * Constructor.
     * 
     * @param launcher
     * @param dragInfo
     * @param action
     */
    RunAfterRunnable(FolderPanel launcher, DragInfo dragInfo, Runnable action) {
        this.launcher = launcher;
        this.info = dragInfo;
        this.action = action;
    }

    @Override
    public final void run() {
        // Runs nothing itself; the action is handed to finish, which decides when it runs.
        info.finish(action);
    }
}
