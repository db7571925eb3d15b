/*
 * Ends a drop's layout pause: it resumes launcher layout, removes the empty icon, then clears the
 * popup manager. DropHandler runs it directly or hands it to a TransitionListener.
 */
package com.uc.browser.launcher.widget;

/**
 * Resets the folder layout.
 *
 */
final class ResetLayoutRunnable implements Runnable {
    
    final LauncherView launcher;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    ResetLayoutRunnable(LauncherView launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.resumeLayout();
        launcher.removeEmptyIcon();
        LauncherView.clearPopupManager(launcher);
    }
}
