/*
 * Task that re-resolves the zoom scale after a change. Unless an animation is running, it first
 * anchors zooming at the view's bottom-left corner. It then updates the scale, and rescales
 * proportionally when the layout-style-1 content width has changed. If anything moved, it
 * reapplies the scale and redraws. Finally it clears the scale-changing flag and refreshes the
 * zoom controls.
 */
package com.MelvaLor.webkit;

final class ZoomAdjustTask implements Runnable
{
    final WebViewZoomController owner;

    private ZoomAdjustTask(final WebViewZoomController owner) {
        this.owner = owner;
    }

    ZoomAdjustTask(final WebViewZoomController owner, final byte b) {
        this(owner);
    }

    @Override
    public final void run() {
        boolean rescaled = false;
        // The focus and its content anchor are reset only when no animation runs, so a running
        // zoom animation keeps its own focus point.
        if (!this.owner.isAnimating()) {
            final int h = this.owner.webView2.getViewHeight();
            this.owner.focusX = 0.0f;
            this.owner.focusY = h;
            this.owner.anchorContentX = this.owner.webView2.viewToContentX(this.owner.webView2.getScrollX());
            this.owner.anchorContentY = this.owner.webView2.viewToContentY(this.owner.webView2.getScrollY() + h);
            this.owner.recordFocusPoint(0, h);
        }
        assert this.owner.webView2 != null;
        final ZoomScaleResolver scaleResolver = this.owner.scaleResolver;
        final boolean changed = scaleResolver.updateScale();
        // This applies only when the user has not scaled and the current and base scales both sit
        // on the same side of the default. The new content width is remembered, so one width
        // change rescales only once.
        if (scaleResolver.scaleArgs.mActiveLayoutStyle == 1 && scaleResolver.lastContentWidth != scaleResolver.webView.getContentWidth() && ((!scaleResolver.userScaled && scaleResolver.currentScale < scaleResolver.defaultScale && scaleResolver.baseScale < scaleResolver.defaultScale) || (!scaleResolver.userScaled && scaleResolver.currentScale > scaleResolver.defaultScale && scaleResolver.baseScale > scaleResolver.defaultScale))) {
            // This keeps the current-to-base ratio: current 1.5, base 1.2 and default 1.0 give
            // current 1.25 and base 1.0.
            scaleResolver.currentScale = scaleResolver.currentScale * scaleResolver.defaultScale / scaleResolver.baseScale;
            scaleResolver.baseScale = scaleResolver.defaultScale;
            scaleResolver.lastContentWidth = scaleResolver.webView.getContentWidth();
            rescaled = true;
        }
        if (changed || rescaled) {
            scaleResolver.applyScale();
            scaleResolver.webView.invalidate();
        }
        // These two calls run whether or not the scale changed.
        this.owner.webView2.setScaleChanging(false);
        this.owner.webView2.updateZoomControls();
    }
}
