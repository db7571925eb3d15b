/*
 * Posted by setHideDelayed(true) on the decor view. Running it calls setHideDelayed(false), which
 * clears FLAG_LAYOUT_NO_LIMITS at once.
 */
package com.uc.framework;

/**
 * {@link android.app.Activity}全屏是否隐藏任务。
 *
 * @see {@link com.uc.framework.FullScreenController#setHideDelayed(boolean)}
 */
final class FullScreenHideTask implements Runnable {
    final FullScreenController owner;

    FullScreenHideTask(FullScreenController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.setHideDelayed(false);
    }
}
