/*
 * Detects a viewport change caused by rotation by comparing the display size and the view size
 * with the values seen on the previous call. checkViewportChanged is meant to be called
 * repeatedly: the first call only records a baseline, and every later call compares and then
 * stores the new values. A rotation whose size update comes later is remembered in
 * orientationChangePending. When a change is found, the owner's focusInfo is replaced by a new
 * ZoomStateLimit.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;

public final class ViewportChangeDetector {
    final ZoomManager owner;
    private int lastPointX;
    private int lastPointY;
    private int lastViewWidth;
    private int lastViewHeight;
    boolean orientationChangePending;
    /** Whether a viewport change is being followed; a new frame ends it. */
    boolean active;

    protected ViewportChangeDetector(ZoomManager owner) {
        this.owner = owner;
        this.lastPointX = -1;
        this.lastPointY = -1;
        this.lastViewWidth = -1;
        this.lastViewHeight = -1;
        this.orientationChangePending = false;
    }

    final boolean checkViewportChanged() {
        boolean viewportChanged = false;
        if (owner.webView != null) {
            boolean orientationFlipped;
            int viewWidth = owner.webView.getViewWidth();
            int viewHeight = owner.webView.getViewHeight();
            Point displayPoint = owner.webView.getDisplaySize();
            int pointX = displayPoint.x;
            int pointY = displayPoint.y;
            // The -1 values set by the constructor mean there is no baseline yet, so this call
            // records one and reports no change.
            if (lastPointX < 0 || lastPointY < 0) {
                lastPointX = pointX;
                lastPointY = pointY;
                lastViewWidth = viewWidth;
                lastViewHeight = viewHeight;
                return false;
            }
            // Orientation is judged by which display side is longer; a square display (x equal to
            // y) counts the same as portrait.
            if ((lastPointX > lastPointY) != (pointX > pointY)) {
                orientationFlipped = true;
            } else {
                orientationFlipped = false;
            }
            boolean sizeChanged = (lastViewWidth == viewWidth && lastViewHeight == viewHeight) ? false : true;
            // A change needs a view size change together with a flip in this call or one left
            // pending earlier; e.g. a flip with the same view size returns false, and a size
            // change on the next call then returns true.
            if ((orientationFlipped && sizeChanged) || (orientationChangePending && sizeChanged)) {
                viewportChanged = true;
            }
            if (viewportChanged) {
                owner.focusInfo = new ZoomStateLimit();
                orientationChangePending = false;
            } else if (orientationFlipped) {
                // The size update for a rotation may arrive in a later call.
                orientationChangePending = true;
            }
            lastPointX = pointX;
            lastPointY = pointY;
            lastViewWidth = viewWidth;
            lastViewHeight = viewHeight;
        }
        return viewportChanged;
    }
}
