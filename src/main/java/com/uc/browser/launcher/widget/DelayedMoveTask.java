package com.uc.browser.launcher.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts a child's move animation after its delay, unless the move was finished meanwhile.
 */
final class DelayedMoveTask implements Runnable {
    final CellGridLayout layout;
    final View child;
    final Animation anim;

    DelayedMoveTask(CellGridLayout layout, View child, Animation anim) {
        this.layout = layout;
        this.child = child;
        this.anim = anim;
    }

    @Override
    public void run() {
        if (layout.getActiveAnimations().contains(anim)) {
            child.startAnimation(anim);
        }
    }
}
