/*
 * Drives a vertical drag of the pressed thumbnail. On entry it marks the pager as transitioning.
 * Each move shifts the item by the clamped vertical change since the last point, a release hands
 * off to ReleaseState, and a cancel moves the item back by its current y before returning to
 * IdleState.
 */
package com.uc.browser.webwindow.multiwindow;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class DragState extends WindowState {
    /**
     * Package-visible so IdleState can lazily create this single instance and reuse it.
     */
    static WindowState instance;

    DragState() {
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onEnter() {
        pager.transitioning = true;
        super.onEnter();
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final boolean isActive() {
        return true;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final boolean handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                PagerController pagerController = pager;
                if (ReleaseState.instance == null) {
                    ReleaseState.instance = new ReleaseState();
                }
                pagerController.setState(ReleaseState.instance);
                break;
            case MotionEvent.ACTION_MOVE:
                pager.trackTouch(motionEvent);
                PointF lastPoint = pager.lastPoint;
                // The delta is taken from lastPoint before updateTouch replaces it, so the order
                // matters; e.g. last y 200 and event y 230 ask for an offset of 30 before
                // constrainOffset clamps it.
                pager.dragBy(pager.constrainOffset(motionEvent.getY() - lastPoint.y));
                pager.updateTouch(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pager.pressedItem != null && pager.pressedItem.y != 0.0f) {
                    // Moving by the negated y undoes the whole drag, e.g. an item at y 80 is moved
                    // by -80 back to 0.
                    pager.dragBy(-pager.pressedItem.y);
                }
                pager.setState(IdleState.getInstance());
                break;
        }
        return true;
    }
}
