/*
 * Builds a snapshot of the drag layer at the launcher's on-screen bounds, mapped into host
 * coordinates, and flips it in with a 400 ms FlipAnimation. Example: bounds (100,200,180,300) pass
 * 40 and 100 as the two size arguments.
 */
package com.uc.browser.launcher.widget;

import com.uc.framework.animation.FlipAnimation;

final class FlipInRunnable implements Runnable {

    final WidgetFlipController owner;

    FlipInRunnable(final WidgetFlipController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final SnapshotView snapshotView = new SnapshotView(this.owner.context);
        snapshotView.setSnapshot(this.owner.dragLayer.renderBitmap(false));
        this.owner.launcher.getScreenBounds(this.owner.tempBounds);
        this.owner.host.mapToLocal(this.owner.tempBounds);
        snapshotView.layout(this.owner.tempBounds.left, this.owner.tempBounds.top, this.owner.tempBounds.right, this.owner.tempBounds.bottom);
        final FlipAnimation flipAnimation = new FlipAnimation(-90.0f, 0.0f, this.owner.tempBounds.width() / 2, this.owner.tempBounds.height(), 0.0f, false);
        flipAnimation.setDuration(400L);
        // -1 is Animation.START_ON_FIRST_FRAME, so timing starts when the snapshot first draws.
        flipAnimation.setStartTime(-1L);
        flipAnimation.setAnimationListener(new FlipInEndListener(this.owner, snapshotView));
        snapshotView.setLayoutParams(new DragLayoutParams(this.owner.tempBounds.left, this.owner.tempBounds.top, this.owner.tempBounds.width(), this.owner.tempBounds.height()));
        snapshotView.liveDraw = true;
        this.owner.host.addView(snapshotView);
        snapshotView.startAnimation(flipAnimation);
        // While this entry stays in the list, finishIfIdle posts nothing.
        this.owner.animators.add(flipAnimation);
    }
}
