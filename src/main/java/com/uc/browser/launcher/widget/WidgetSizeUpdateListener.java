/*
 * Links an animation's frames to a snapshot's alpha through a shared IntHolder: the animated value
 * is ignored, and the alpha comes from whatever source holds at that moment.
 */
package com.uc.browser.launcher.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.uc.util.hosts.IntHolder;

/**
 * On each frame, copies source.value into the snapshot's alpha and repaints the owner's layer.
 */
final class WidgetSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DragInfo owner;
    final SnapshotView target;
    final IntHolder source;

    WidgetSizeUpdateListener(final DragInfo owner, final SnapshotView target, final IntHolder source) {
        this.owner = owner;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // If source.value never changes, every frame sets the same alpha.
        this.target.alpha = this.source.value;
        this.owner.layer.invalidate();
    }
}
