package com.uc.browser.launcher.widget;

/**
 * Shared by the move, scale and fade of a dragged icon flying to a pull-down menu entry: once
 * all three have ended, the drop on that entry is finished.
 */
final class FlyEndCallback implements Runnable {
    final LauncherView launcher;
    final PulldownMenuItem target;
    private int pending = 3;

    FlyEndCallback(LauncherView launcher, PulldownMenuItem target) {
        this.launcher = launcher;
        this.target = target;
    }

    @Override
    public void run() {
        if (--pending == 0) {
            launcher.post(new PostDropRunnable(launcher, target));
        }
    }
}
