/*
 * Tracks the web view's zoom: displayed zoom and its reciprocal, a base scale, min and max limits,
 * a text-wrap scale and an overview flag for fit-to-width. Every scale change passes through
 * setScaleInternal. It clamps the value, updates overviewMode, notifies the listener, keeps the
 * focus point fixed by re-pinning the scroll, and sends the new view size. zoomTo starts a 175 ms
 * animation that drawAnimation advances on each draw. Each frame either applies scale and canvas
 * translation directly or leaves the values in flinger. Layout and scroll callbacks recompute the
 * fit scale and limits from the default layout width. saveState and restoreState persist the zoom
 * fields in a Bundle.
 */
package com.MelvaLor.webkit;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;

class ZoomManager {
    /**
     * Added to the fit scale in computeDefaultScale.
     */
    private static float MARGIN = 0.5f;
    /**
     * Scales closer than this count as equal in differs and in the zoom-in and zoom-out checks.
     */
    protected static float SCALE_TOLERANCE = 0.007F;
    protected static float DRAG_TOLERANCE = 0.007F;

    protected static int STATE_IDLE = 0;
    protected static int STATE_DRAG = 1;
    protected static int STATE_FLING = 2;

    /**
     * Fallback maximum of four times the base scale, paired with defaultMinZoom at a quarter of
     * it.
     */
    private float defaultMaxZoom;
    private int defaultWidth;
    /**
     * Cached reciprocal of defaultWidth, so getFitScale is view width divided by layout width.
     */
    private float inverseDefaultWidth;
    float anchorX;
    float anchorY;
    /**
     * Scale used when text is rewrapped; double tap compares the displayed zoom against it.
     */
    private float textWrapScale;
    private float inverseMinScale;
    private float maxScaleOverride;
    private float animTargetScale;
    private float animStartInverse;
    private float animEndInverse;
    private int startScrollX;
    private int startScrollY;
    private long animStartTime;
    float defaultMinZoom;
    protected float maxZoom;
    protected float minZoom;
    protected float focusX;
    protected float focusY;
    protected int anchorContentX;
    protected int anchorContentY;

    private boolean initialLayout = true;

    /**
     * Base scale set by setScale and updateScale. Limits are rescaled relative to it, while
     * currentZoom holds the displayed zoom returned by getScale.
     */
    protected float currentScale;
    protected float requestedScale;
    protected float currentZoom;
    protected float inverseZoom;

    boolean zoomActive;

    /**
     * Marks the zoom as still following the layout; cleared by user zoom actions and driven by
     * LoadWithOverviewMode in updateForLayout.
     */
    protected boolean zoomDirty = false;
    protected boolean overviewMode = false;
    private float minScaleRatio = 1.0f;
    protected boolean scaleLocked = false;
    boolean canvasDrawing = false;

    /**
     * Set while a canvas-drawn animation runs; it stops setScaleInternal from re-pinning the
     * scroll, since drawAnimation positions the canvas itself.
     */
    protected boolean animationPending = false;

    /**
     * Last focus recorded by recordFocusPoint.
     */
    SerialBase focusInfo = null;

    final WebView webView;
    protected final CallbackHandler listener;

    protected ViewportChangeDetector gestureState = new ViewportChangeDetector(this);

    protected boolean disabled = false;

    protected int state = STATE_IDLE;

    protected ViewportSnapshot flinger = new ViewportSnapshot(this);

    TwoFingerGestureDetector renderer;
    FocusMovementTracker gestureHelper;

    public ZoomManager(WebView owner, CallbackHandler callback) {
        webView = owner;
        listener = callback;
        // Layout width starts at 980, so the fit scale is view width / 980 until a layout sets
        // another width.
        setDefaultWidth(980);
        gestureHelper = new FocusMovementTracker(this);

    }

    public final void setScale(float paramFloat) {
        // Sets base and displayed zoom together without notifying the listener or moving the
        // scroll. The limits are updated first so that computeDefaultScale clamps against them.
        assert (paramFloat > 0.0F);
        requestedScale = paramFloat;
        updateZoomLimits(paramFloat);
        currentZoom = paramFloat;
        inverseZoom = (1.0F / paramFloat);
        textWrapScale = computeDefaultScale();
    }

    public final void updateScale(float paramFloat) {
        assert (paramFloat > 0.0F);
        // Changes within tolerance are ignored. Otherwise the displayed zoom moves by the same
        // ratio as the base: base 1.0 to 2.0 with zoom 1.5 requests 3.0, then clamps. Without a
        // previous base the ratio is 1.
        if (Math.abs(paramFloat - currentScale) > SCALE_TOLERANCE) {
            float oldScale = currentScale;
            float newScale;
            requestedScale = paramFloat;
            updateZoomLimits(paramFloat);

            if (oldScale > 0.0) {
                newScale = paramFloat / oldScale;
            } else {
                newScale = 1.0F;
            }
            setScaleInternal(newScale * currentZoom, true, false);

        }
    }

    /**
     * Existing limits are rescaled by new over old base, so a max of 4.0 under base 1.0 becomes
     * 8.0 under base 2.0. Zero limits or no previous base fall back to a quarter and four times
     * the new base. Limits within tolerance collapse to minZoom.
     */
    private void updateZoomLimits(float newScale) {
        float oldScale = currentScale;
        this.currentScale = newScale;
        this.inverseMinScale = (1.0F / newScale);
        this.defaultMaxZoom = (newScale * 4.0F);
        this.defaultMinZoom = (0.25F * newScale);
        if ((oldScale > 0.0) && (this.maxZoom > 0.0)) {
            this.maxZoom = (newScale / oldScale * this.maxZoom);
        } else {
            this.maxZoom = this.defaultMaxZoom;
        }
        if ((oldScale > 0.0) && (this.minZoom > 0.0)) {
            this.minZoom = (newScale / oldScale * this.minZoom);
        } else {
            this.minZoom = this.defaultMinZoom;
        }
        if (!differs(this.minZoom, this.maxZoom)) {
            this.maxZoom = this.minZoom;
        }
        validateZoomRange();
    }


    public final float getScale() {
        return this.currentZoom;
    }

    public final float getInverseScale() {
        return this.inverseZoom;
    }

    private float computeDefaultScale() {
        // Takes the larger of base times ratio and fit plus 0.5, then clamps. With view 1080 and
        // width 980, fit ≈ 1.102, which becomes ≈ 1.602 and beats base 1.0.
        float minFitScale = getFitScale();
        float defaultWebScale = this.requestedScale * this.minScaleRatio;

        return clampScale(Math.max(defaultWebScale, minFitScale + MARGIN));
    }

    public final void resetAnchor() {
        anchorContentY = (anchorContentX=0);
    }

    /**
     * Stores the content point under view (x, y) and two fractions: x over view width, and y below
     * the visible title over view height. Each fraction is clamped to [0, 1] and is 0 when the
     * view has no size; x 540 in a 1080 view gives 0.5.
     */
    protected final void recordFocusPoint(int x, int y) {
        ZoomStateMotion info = new ZoomStateMotion();

        assert (this.webView != null);

        info.anchorX = this.webView.viewToContentX(this.webView.getScrollX() + x);
        info.anchorY = this.webView.viewToContentY(this.webView.getScrollY() + y);

        if (this.webView.getViewWidth() > 0) {
            info.scaleFactor = ((float) x / this.webView.getViewWidth());
        } else {
            info.scaleFactor = 0.0F;
        }
        info.scaleFactor = Math.max(0.0F, info.scaleFactor);
        info.scaleFactor = Math.min(1.0F, info.scaleFactor);
        if (this.webView.getViewHeight() > 0) {
            info.durationFactor = ((float) (y - this.webView.getVisibleTitleHeight()) / this.webView
                    .getViewHeight());
        } else {
            info.durationFactor = 0.0F;
        }
        info.durationFactor = Math.max(0.0F, info.durationFactor);
        info.durationFactor = Math.min(1.0F, info.durationFactor);
        this.focusInfo = info;
    }

    public final boolean isGestureActive() {
        return this.gestureState.checkViewportChanged();
    }

    public final void setFocus(float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public final float clampScale(float newScale) {
        if (newScale < this.minZoom)
            newScale = this.minZoom;
        else if (newScale > this.maxZoom) {
            newScale = this.maxZoom;
        }
        return newScale;
    }

    public final boolean isOutOfZoomRange(float scale) {
        // Inclusive, so a scale exactly at a limit counts as out of range.
        return (scale <= this.minZoom) || (scale >= this.maxZoom);
    }

    public final boolean isZoomFixed() {
        return this.minZoom >= this.maxZoom;
    }

    public static final boolean differs(float paramFloat1, float paramFloat2) {
        // With tolerance 0.007, 1.000 and 1.005 count as equal, while 1.000 and 1.010 differ.
        return Math.abs(paramFloat1 - paramFloat2) >= SCALE_TOLERANCE;
    }

    public final boolean differsFromScale(float paramFloat) {
        return differs(paramFloat, this.currentZoom);
    }

    public final boolean canZoomIn() {
        return this.maxZoom - this.currentZoom > SCALE_TOLERANCE;
    }

    public final boolean canZoomOut() {
        return this.currentZoom - this.minZoom > SCALE_TOLERANCE;
    }

    final boolean zoomByFactor(float zoomFactor)

    {
        this.zoomDirty = false;
        this.webView.prepareForZoom();

        this.focusX = (this.webView.getViewWidth() * 0.5F);
        this.focusY = (this.webView.getViewHeight() * 0.5F);

        this.anchorContentX = this.webView.viewToContentX((int) this.focusX
                + this.webView.getScrollX());
        this.anchorContentY = this.webView.viewToContentY((int) this.focusY
                + this.webView.getScrollY());
        recordFocusPoint((int) this.focusX, (int) this.focusY);
        return zoomTo(this.currentZoom * zoomFactor, !this.webView.getWebSettings().getBoolValue("UseWideViewport"));
    }

    public final boolean zoomTo(float newScale, boolean allowTextWrap)

    {
        this.zoomDirty = false;

        float zoomFrom = this.currentZoom;

        this.startScrollX = this.webView.getScrollX();
        this.startScrollY = this.webView.getScrollY();
        if (!this.canvasDrawing)
            this.webView.onZoomStart();
        if (!differs(newScale, computeDefaultScale())) {
            newScale = computeDefaultScale();
        }

        setScaleInternal(newScale, allowTextWrap, false);

        if (zoomFrom != this.currentZoom) {
            if (this.canvasDrawing) {
                this.animationPending = true;
            }
            this.animStartTime = SystemClock.uptimeMillis();

            // The reciprocals are stored because the animation interpolates 1/scale rather than
            // the scale.
            this.animStartInverse = (1.0F / zoomFrom);

            this.animEndInverse = (1.0F / this.currentZoom);

            this.animTargetScale = this.currentZoom;
            this.webView.onZoomAnimationStart();
            this.webView.invalidate();
            return true;
        }
        return false;
    }

    public final void drawAnimation(Canvas paramCanvas) {
        // For 1.0 to 2.0 halfway, the scale is 1/(1 + 0.5*(0.5 - 1)) = 1.333. Frames before 175 ms
        // invalidate again. The last frame snaps to the target and clears animTargetScale, which
        // ends isAnimating unless animationPending is still set.
        this.flinger.reset();
        this.zoomDirty = false;
        if (this.animTargetScale == 0.0F) {
            this.animationPending = false;
        } else {
            int millisDelta = (int) (SystemClock.uptimeMillis() - this.animStartTime);
            float scale;
            // The zoom animation lasts 175 ms.
            if (millisDelta < 175) {
                float progress = millisDelta / 175.0F;
                scale = 1.0F / (this.animStartInverse + progress
                        * (this.animEndInverse - this.animStartInverse));
                this.webView.invalidate();
            } else {
                scale = this.animTargetScale;
                this.animTargetScale = 0.0F;
                if (!this.canvasDrawing)
                    this.webView.onZoomEnd();
                this.webView.onZoomAnimationEnd();
            }
            // Ratio to the start scale. The focus point stays put: startScrollX 0, focusX 540 and
            // ratio 2 give scroll 540, pinned to the scaled content width.
            float scaleDelta = scale * this.animStartInverse;

            int mS = this.webView.getViewWidth();
            int msScrollX = Math.round(this.webView.getContentWidth() * scale);
            // The result is negated and offset by the current scroll, so moveX is a translation
            // relative to where the view is now.
            int moveX = Math.round((this.startScrollX + this.focusX) * scaleDelta - this.focusX);

            moveX = -WebView.pinLocation(moveX, mS, msScrollX);
            moveX = moveX + this.webView.getScrollX();

            int visibleBottom = this.webView.getTitleHeight();
            // Vertical positions are measured below the title; a result within the title area only
            // clamps at 0 rather than pinning to content height.
            int anchorY = Math.round(
                    (this.startScrollY + this.focusY - visibleBottom) * scaleDelta - (this.focusY - visibleBottom));

            if (anchorY <= visibleBottom) {
                anchorY = Math.max(anchorY, 0);
            } else {
                int mSScrollY = Math.round(this.webView.getContentHeight() * scale);
                anchorY = WebView.pinLocation(anchorY - visibleBottom, this.webView.getViewHeight(), mSScrollY)
                        + visibleBottom;
            }
            int moveY = -anchorY;
            moveY = moveY + this.webView.getScrollY();
            // Canvas mode applies the scale and scroll each frame and translates the canvas. The
            // final frame clears animationPending and sends the view size. Otherwise the values
            // are left in flinger for its reader.
            if (this.canvasDrawing) {
                setScaleInternal(scale, false, false);
                int moveDeltaX = this.webView.getScrollX() - moveX;
                int moveDeltaY = this.webView.getScrollY() - moveY;
                this.webView.updateScrollCoordinates(moveDeltaX, moveDeltaY);

                paramCanvas.translate(moveX, moveY);
                if (this.animTargetScale == 0.0F) {
                    this.animationPending = false;
                    this.webView.sendViewSizeZoom(false);
                }
            } else {
                this.flinger.anchorX = moveX;
                this.flinger.anchorY = moveY;
                this.flinger.startScale = scale;
                this.flinger.currentScale = scaleDelta;
            }
        }
    }

    public final boolean isBusy() {
        return (isAnimating()) || (this.scaleLocked);
    }

    public final boolean isAnimating() {
        return (this.animTargetScale != 0.0F) || (this.animationPending);
    }

    public final void refreshScale(boolean allowTextWrap) {
        setScaleInternal(this.currentZoom, allowTextWrap, true);
    }

    void setScaleInternal(float newScale, boolean allowTextWrap,
            boolean forceUpdate) {
        // Records whether the request was below the minimum before clamping. Overview is set when
        // the value was raised to a min below the base, or when the result is within tolerance of
        // the fit scale.
        boolean reduced = newScale < this.minZoom;
        newScale = clampScale(newScale);

        this.overviewMode = ((reduced) && (this.minZoom < this.currentScale))
                || (!differs(newScale, getFitScale()));

        if ((allowTextWrap)
                && (!this.webView.getWebSettings().getBoolValue("UseWideViewport"))) {
            this.textWrapScale = newScale;
        }
        if ((newScale != this.currentZoom) || (forceUpdate)) {
            float prev = this.inverseZoom;

            // The listener hears only real changes while not locked; forceUpdate still resends the
            // view size.
            boolean scaleChanged = (newScale != this.currentZoom)
                    && (!this.scaleLocked);

            if (scaleChanged) {
                this.listener.notifyScaleChanged(this.currentZoom,
                        newScale);
            }
            this.currentZoom = newScale;
            this.inverseZoom = (1.0F / newScale);
            if ((!this.webView.isDrawingHistory()) && (!this.animationPending)) {

                int scrollX = this.webView.getScrollX();
                int scrollY = this.webView.getScrollY();
                // New over old zoom. newX = scrollX*r + (r - 1)*focusX, so scroll 100 with focus
                // 540 going from 1 to 2 gives 740.
                float scaleDelta = newScale * prev;

                float newX = scrollX * scaleDelta
                        + (scaleDelta - 1.0F) * this.focusX;
                float newY = scrollY * scaleDelta + (scaleDelta - 1.0F)
                        * (this.focusY - this.webView.getTitleHeight());

                this.webView.viewManager.scaleAll();
                int reducedX = this.webView.pinLocX(Math.round(newX));
                int reducedY = this.webView.pinLocY(Math.round(newY));
                if (!this.webView.updateScrollCoordinates(reducedX, reducedY)) {
                    this.webView.sendVisibleRect();
                }
            }
            this.webView.sendViewSizeZoom(allowTextWrap);
        }
    }

    public final boolean isWideViewport() {
        WebSettings settings = this.webView.getWebSettings();

        return (settings != null)
                && (settings.getBoolValue("UseWideViewport"));
    }

    /**
     * Acts only with wide viewport; the third and fourth arguments are the tap point used as
     * focus. Narrow-column layout with a stale text-wrap scale rewraps at the current ratio.
     * Outside overview and away from fit scale, it zooms out to fit width. Otherwise it zooms in
     * to the default scale.
     */
    public void handleDoubleTap(float paramFloat1, float paramFloat2,
            float paramFloat3, float paramFloat4)

    {
        this.zoomDirty = false;
        WebSettings settings = this.webView.getWebSettings();

        if (!isWideViewport()) {
            return;
        }
        setFocus(paramFloat3, paramFloat4);

        this.anchorContentX = this.webView.viewToContentX((int) paramFloat3
                + this.webView.getScrollX());
        this.anchorContentY = this.webView.viewToContentY((int) paramFloat4
                + this.webView.getScrollY());
        recordFocusPoint((int) paramFloat3, (int) paramFloat4);
        settings.setDoubleTapToastCount(0);

        this.webView.updateZoomControls();

        float ratio = this.currentZoom;
        if (settings.getBoolValue("UseWideViewport")) {
            ratio = Math.max(ratio, computeDefaultScale());
        }

        boolean isZoomedIn = !differs(this.currentZoom, this.textWrapScale);
        if ((isZoomedIn) || (this.overviewMode)) {
            this.textWrapScale = ratio;
        }
        if ((settings.isNarrowColumnLayout())
                && (differs(this.textWrapScale, ratio)) && (!isZoomedIn)
                && (!this.overviewMode)) {
            this.textWrapScale = ratio;
            refreshScale(true);
        } else if ((!this.overviewMode)
                && (differsFromScale(getFitScale()))) {
            if (this.textWrapScale > computeDefaultScale()) {
                this.textWrapScale = computeDefaultScale();
                refreshScale(true);
            }
            fitToWidth();
        } else {
            float newScale = computeDefaultScale();

            // -1 means no block. Otherwise it backs off 5 px (floored at 0) and converts to view x
            // relative to scroll. For left 100, new 2 and current 1, the focus becomes 200, which
            // brings that point to the left edge; a point left of the view is scrolled to first.
            int left = this.webView.getBlockLeftEdge(newScale);
            if (left != -1) {
                if (left < 5) {
                    left = 0;
                } else {
                    left -= 5;
                }
                left = this.webView.contentToViewX(left);
                left -= this.webView.getScrollX();
                if (left > 0) {
                    this.focusX = (left * newScale / (newScale - this.currentZoom));
                } else {
                    this.webView.scrollBy(left, 0);
                    this.focusX = 0.0F;
                }
            }
            zoomTo(newScale, !this.webView.getWebSettings().getBoolValue("UseWideViewport"));
        }
    }

    private void setDefaultWidth(int newWidth) {
        // Width 0 falls back to 980 because the reciprocal would otherwise be infinite.
        if (newWidth == 0)
            this.defaultWidth = 980;
        else {
            this.defaultWidth = newWidth;
        }
        this.inverseDefaultWidth = (1.0F / this.defaultWidth);
    }

    float getFitScale() {
        // View 1080 with layout width 980 gives about 1.102.
        return this.webView.getViewWidth() * this.inverseDefaultWidth;
    }

    public final boolean isOverview() {
        return this.overviewMode;
    }

    protected final void fitToWidth() {
        // A scroll still inside the title height is moved to the top before fitting.
        if (this.webView.getScrollY() < this.webView.getTitleHeight()) {
            this.webView.updateScrollCoordinates(this.webView.getScrollX(), 0);
        }
        zoomTo(getFitScale(), !this.webView.getWebSettings().getBoolValue("UseWideViewport"));
    }

    private void validateZoomRange() {
        // When the limits cross, max is raised to min.
        if (this.minZoom > this.maxZoom) {
            new StringBuilder("mMinZoom > mMaxZoom!!! ").append(this.minZoom)
                    .append(" > ").append(this.maxZoom);
            new Exception();

            this.maxZoom = this.minZoom;
        }
    }

    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
            int oldScrollY)

    {
        // Outside an animation, the focus resets to the left edge just below the visible title.
        if (!isAnimating()) {
            int segment = this.webView.getVisibleTitleHeight();
            this.focusX = 0.0F;
            this.focusY = segment;
            this.anchorContentX = this.webView.viewToContentX(this.webView.getScrollX());
            this.anchorContentY = this.webView.viewToContentY(this.webView.getScrollY()
                    + segment);
            recordFocusPoint(0, segment);
        }
        if (!this.initialLayout) {
            // Min zoom is view width over layout width (history picture width while drawing
            // history), capped at 1.0 and lowered to maxScaleOverride when that is smaller.
            this.minZoom = Math.min(1.0F, (float) this.webView.getViewWidth()
                    / (this.webView.isDrawingHistory() ? this.webView.getHistoryPictureWidth()
                            : this.defaultWidth));

            if ((this.maxScaleOverride > 0.0F)
                    && (this.maxScaleOverride < this.minZoom)) {
                this.minZoom = this.maxScaleOverride;
            }
            validateZoomRange();
        }
        this.webView.updateZoomControls();

        // Text reflow is requested only for horizontal scroll changes without wide viewport; the
        // task also receives the overview flag and whether scrolling went left.
        boolean reduceLayout = scrollX != oldScrollX
                && !this.webView.getWebSettings().getBoolValue("UseWideViewport");

        this.webView.post(new ScaleApplyTask(this, reduceLayout,
                this.overviewMode, scrollX < oldScrollX));
    }

    public boolean updateForLayout(ViewState2 viewState)

    {
        // Wide viewport takes the content width capped at maxViewportWidth and keeps the old width
        // when that is 0. Otherwise the view width is divided by the base scale: 1080 / 2.0 gives
        // 540. Returns whether the new fit scale differs from the displayed zoom.
        int prevLayoutWidth = this.webView.getViewWidth();
        WebSettings settings = this.webView.getWebSettings();
        int maxWidth = this.defaultWidth;
        if (settings.getBoolValue("UseWideViewport")) {
            if (viewState.contentSize.x > 0) {
                maxWidth = Math.min(WebView.maxViewportWidth, viewState.contentSize.x);
            }
        } else {
            maxWidth = Math.round(prevLayoutWidth / this.currentScale);
        }
        boolean layoutWidthChanged = maxWidth != this.defaultWidth;

        if (layoutWidthChanged) {
            setDefaultWidth(maxWidth);
        }
        float newMinZoom = getFitScale();

        settings = this.webView.getWebSettings();
        // After a width change in narrow-column wide-viewport layout, the text-wrap scale follows
        // fit when both already match the base, and the default scale otherwise.
        if ((layoutWidthChanged)
                && (settings.isNarrowColumnLayout())
                && (settings.getBoolValue("UseWideViewport"))
                && ((this.zoomDirty) || (this.overviewMode))) {
            if ((!differs(this.textWrapScale, this.currentScale))
                    && (!differs(newMinZoom, this.currentScale))) {
                this.textWrapScale = newMinZoom;
            } else {
                this.textWrapScale = computeDefaultScale();
            }
        }
        if ((!this.initialLayout)
                || (settings.getBoolValue("UseWideViewport"))) {
            this.minZoom = newMinZoom;
            this.maxZoom = Math.max(this.maxZoom, this.minZoom);
            validateZoomRange();
        }
        boolean zoomLimitShrank = differs(newMinZoom, this.currentZoom);

        boolean growingNarrowColumn = newMinZoom - this.currentZoom >= SCALE_TOLERANCE;

        boolean eligibleOverview = (this.overviewMode) && (!differs(newMinZoom, this.currentScale));

        // Snaps to the fit scale when fit has grown past the zoom under wide viewport. It also
        // snaps when a dirty or overview zoom no longer matches fit after a width change.
        // Otherwise overview is on exactly when the zoom already equals fit.
        if (!this.webView.isDrawingHistory()
                && ((growingNarrowColumn && settings.getBoolValue("UseWideViewport"))
                        || ((this.zoomDirty || eligibleOverview) && zoomLimitShrank && layoutWidthChanged))) {
            this.zoomDirty = false;

            setScaleInternal(newMinZoom, !(differsFromScale(this.textWrapScale) || this.webView
                            .getSettings().getBoolValue("UseWideViewport")), false);
        } else {
            this.overviewMode = (!zoomLimitShrank);
        }

        // With LoadWithOverviewMode the dirty flag follows overview, so the next layout can move
        // an overview zoom again.
        if (settings.getBoolValue("LoadWithOverviewMode")) {
            this.zoomDirty = this.overviewMode;
        }
        return zoomLimitShrank;
    }

    public void onFrameChanged(ViewState2 viewState) {
    }

    public final void saveState(Bundle outState) {
        // Saves displayed zoom, text-wrap scale and overview flag; the limits and base scale are
        // not stored.
        outState.putFloat("scale", this.currentZoom);
        outState.putFloat("textwrapScale", this.textWrapScale);
        outState.putBoolean("overview", this.overviewMode);
    }

    public final void restoreState(Bundle inState) {
        // A missing scale restores as 1.0, and a missing text-wrap scale falls back to the
        // restored zoom.
        this.currentZoom = inState.getFloat("scale", 1.0F);
        this.inverseZoom = (1.0F / this.currentZoom);
        this.textWrapScale = inState.getFloat("textwrapScale", this.currentZoom);
        this.overviewMode = inState.getBoolean("overview");
    }

    public final void setZoomScale(float scale) {
        // Sets the displayed zoom without clamping, notifying or moving the scroll; a scale of 0
        // makes the reciprocal infinite.
        this.currentZoom = scale;
        this.inverseZoom = (1.0F / this.currentZoom);
    }

    public final boolean isScaleLocked() {
        return this.scaleLocked;
    }

    public void onZoomEnd() {
    }

    public boolean supportsQuickScale() {
        return false;
    }

    void onInitialScale(float paramFloat) {
    }
}
