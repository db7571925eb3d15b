package com.uc.browser.launcher.widget;

/**
 * Shared by the move, scale and fade of a flying dragged icon: once all three have ended, the
 * drag is cleared, the menu unlocked and the target told.
 */
final class FlyEndCallback implements Runnable {
    final LauncherView launcher;
    final FlyTarget target;
    private int pending = 3;

    FlyEndCallback(LauncherView launcher, FlyTarget target) {
        this.launcher = launcher;
        this.target = target;
    }

    @Override
    public void run() {
        if (--pending > 0) {
            return;
        }
        launcher.dragLayer.clearDrag();
        launcher.dragState = null;
        launcher.enableMenu();
        if (target != null) {
            target.onFlyEnd();
        }
    }
}
