package com.uc.browser.launcher.widget;

/**
 * Marks the launcher layout as suspended.
 * 
 */
final class ResetFlagRunnable implements Runnable {

    final LauncherDragCallback owner;
    
    /**
     * Constructor.
     * 
     * @param launcher
     */
    ResetFlagRunnable(LauncherDragCallback launcher) {
        this.owner = launcher;
    }

    @Override
    public final void run() {
        // Only sets the flag; nothing here clears it.
        owner.launcher.layoutSuspended = true;
    }
}
