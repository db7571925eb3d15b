/*
 * Turns two-finger gestures into zoom steps for a ZoomManager. onScale starts a gesture: it resets
 * the movement tracker, marks the view manager as zooming and notifies the view. Each onScaleBegin
 * call adds the latest focus movement to a five-sample window and applies a bounded scale step
 * only when the span change outweighs that movement. onScaleEnd ends scaling, records the focus in
 * content coordinates, lets the owner run onZoomEnd and updates child views again.
 */
package com.MelvaLor.webkit;

import android.util.FloatMath;

final class ZoomGestureListener implements TwoFingerGestureListener {
    /**
     * Span change gathered while steps count as pans, so a slow pinch still zooms once it outgrows
     * the focus movement.
     */
    private float driftOffset;
    final ZoomManager owner;

    private ZoomGestureListener(ZoomManager owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored.
     */
    ZoomGestureListener(ZoomManager owner, byte accessMarker) {
        this(owner);
    }

    @Override
    public final boolean onScaleBegin(TwoFingerGestureDetector detector) {
        boolean result = false;
        float mx = owner.anchorX;
        float my = owner.anchorY;
        owner.anchorX = detector.focusX;
        owner.anchorY = detector.focusY;
        float distance = 0.0f;
        // A previous anchor of exactly (0, 0) is treated as unset and adds no distance.
        if (mx != 0.0f || my != 0.0f) {
            float dx = owner.anchorX - mx;
            dx = dx * dx;
            float dy = owner.anchorY - my;
            distance = FloatMath.sqrt((dy * dy) + dx);
        }
        FocusMovementTracker vt = owner.gestureHelper;
        vt.sumDistance += distance;
        // For the first five samples the count grows; after that the oldest distance is subtracted
        // before its slot is overwritten, so sumDistance covers at most the last five moves.
        if (vt.sampleCount < 5) {
            vt.sampleCount++;
        } else {
            vt.sumDistance -= vt.history[vt.headIndex];
        }
        vt.history[vt.headIndex] = distance;
        vt.headIndex = (vt.headIndex + 1) % 5;
        float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
        // E.g. a recent focus movement of 12 with a span growth of 5 and driftOffset 4 gives 9 <
        // 12, so the step is a pan and driftOffset becomes 9.
        float sumdiff = diff + driftOffset;
        // While the focus moves more than the span changes, treat the gesture as a pan.
        boolean noZoom = owner.gestureHelper.sumDistance > Math.abs(sumdiff);
        if (noZoom) {
            driftOffset += sumdiff;
        } else {
            driftOffset = 0.0f;
        }
        if (!noZoom) {
            // prevSpan of -1 means no span ratio yet, so it is taken from the current and previous
            // spans and multiplies the current zoom.
            if (detector.prevSpan == -1.0f) {
                detector.prevSpan = detector.getCurrentSpan() / detector.getPreviousSpan();
            }
            float prevSpan = detector.prevSpan;
            float newScale = owner.currentZoom * prevSpan;
            owner.disabled = true;
            // For a distinct step, state records the direction: DRAG for zoom in, FLING for zoom
            // out.
            if (owner.differsFromScale(newScale)) {
                if (newScale == owner.currentZoom) {
                    owner.state = ZoomManager.STATE_IDLE;
                } else if (newScale > owner.currentZoom) {
                    owner.state = ZoomManager.STATE_DRAG;
                } else {
                    owner.state = ZoomManager.STATE_FLING;
                }
                if (owner.isZoomFixed()) {
                    owner.onInitialScale(newScale);
                }
            }
            // A step also counts as completed when the target is out of range, or below the fit
            // scale when quick scale is supported.
            boolean completed = (owner.isOutOfZoomRange(newScale) || ((newScale < owner.getFitScale()) && owner.supportsQuickScale())) ? true : false;
            // The target is clamped and kept at least minZoom when quick scale is supported,
            // otherwise at least the fit scale.
            float fixScale = Math.max(owner.clampScale(newScale), owner.supportsQuickScale() ? owner.minZoom : owner.getFitScale());
            if (owner.scaleLocked || owner.differsFromScale(fixScale)) {
                float quickScale;
                if (!owner.scaleLocked) {
                    owner.webView.startScaling();
                }
                owner.scaleLocked = true;
                // Limit each step to 25% in either direction.
                if (fixScale > owner.currentZoom) {
                    quickScale = Math.min(fixScale, owner.currentZoom * 1.25f);
                } else {
                    quickScale = Math.max(fixScale, owner.currentZoom * 0.8f);
                }
                quickScale = owner.clampScale(quickScale);
                // Steps smaller than DRAG_TOLERANCE are skipped; e.g. at zoom 1.0 a target of 2.0
                // is applied as 1.25 in this step.
                if (!(Math.abs(quickScale - owner.currentZoom) < ZoomManager.DRAG_TOLERANCE)) {
                    owner.setFocus(detector.focusX, detector.focusY);
                    owner.setScaleInternal(quickScale, false, false);
                    owner.webView.invalidate();
                    completed = true;
                }
            }
            // Returning false keeps the tracker's samples; a completed step resets them.
            if (!completed) {
                return false;
            }
        }
        owner.gestureHelper.reset();
        result = true;
        return result;
    }

    @Override
    public final void onScaleEnd(TwoFingerGestureDetector detector) {
        boolean scaleLocked = owner.scaleLocked;
        // Only a gesture that changed the scale ends scaling and records the focus before
        // refreshing; onZoomEnd runs either way.
        if (owner.scaleLocked) {
            owner.webView.endScaling();
            owner.scaleLocked = false;
            ZoomManager zoomManager = owner;
            zoomManager.anchorContentX = zoomManager.webView.viewToContentX((int) owner.focusX + owner.webView.getScrollX());
            owner.anchorContentY = owner.webView.viewToContentY((int) owner.focusY + owner.webView.getScrollY());
            owner.recordFocusPoint((int) owner.focusX, (int) owner.focusY);
            owner.refreshScale(!owner.webView.getWebSettings().getBoolValue("UseWideViewport"));
            owner.webView.invalidate();
        }
        owner.onZoomEnd();
        ViewManager manager = owner.webView.viewManager;
        manager.zooming = false;
        for (ViewManager.ChildView view : manager.children) {
            manager.updateChildView(view);
        }
        owner.webView.onPinchEnd(detector);
    }

    @Override
    public final boolean onScale(TwoFingerGestureDetector detector) {
        owner.zoomDirty = false;
        owner.webView.cancelPendingTouch();
        owner.gestureHelper.reset();
        owner.anchorX = detector.focusX;
        owner.anchorY = detector.focusY;
        owner.disabled = false;
        owner.state = ZoomManager.STATE_IDLE;
        ViewManager manager = owner.webView.viewManager;
        manager.zooming = true;
        for (ViewManager.ChildView view : manager.children) {
            manager.updateChildView(view);
        }
        owner.webView.onPinchStart(detector);
        driftOffset = 0.0f;
        return true;
    }
}
