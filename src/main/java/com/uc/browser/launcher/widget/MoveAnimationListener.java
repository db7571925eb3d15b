package com.uc.browser.launcher.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Applies a child's new cell when its move animation ends.
 */
final class MoveAnimationListener implements Animation.AnimationListener {
    final CellGridLayout layout;
    final CellLayoutParams lp;
    final int newX;
    final int newY;
    final CellContainer parent;
    final View child;
    final Animation anim;
    final MoveRecord record;

    MoveAnimationListener(CellGridLayout layout, CellLayoutParams lp, int newX, int newY,
            CellContainer parent, View child, Animation anim, MoveRecord record) {
        this.layout = layout;
        this.lp = lp;
        this.newX = newX;
        this.newY = newY;
        this.parent = parent;
        this.child = child;
        this.anim = anim;
        this.record = record;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // finishAnimations may already have applied this move.
        if (!layout.getMoveRecords().remove(record)) {
            return;
        }
        lp.positioned = true;
        lp.cellX = newX;
        lp.cellY = newY;
        parent.computeCellPosition(lp);
        child.setAnimation(null);
        child.layout(lp.x, lp.y, lp.x + child.getWidth(), lp.y + child.getHeight());
        child.invalidate();
        layout.getActiveAnimations().remove(anim);
        layout.getAnimations().remove(anim);
        if (layout.listener != null) {
            layout.listener.onChildMoved(layout, child, newX, newY);
            if (layout.getMoveRecords().isEmpty()) {
                layout.listener.onMovesFinished(layout);
            }
        }
    }
}
