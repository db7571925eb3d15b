/*
 * Drives zooming for a web view: it gets target scales from a ZoomScaleResolver, applies them
 * while keeping the focus point fixed on screen, and reacts to new frames, layouts, double taps
 * and the end of pinch zooms. A double tap either returns to the fit scale or posts a hit-test
 * task; the static zoomToHitTest and zoomToHitRect helpers pick an enclosing block of a hit result
 * and zoom to it through zoomToRect. setScaleInternal updates currentZoom and inverseZoom together
 * and keeps overviewMode mirrored into the resolver. onFrameChanged and updateForLayout feed page
 * scale arguments into the resolver. onZoomEnd records stats, pushes the scale to the host and can
 * report that forced user scaling was switched on by onInitialScale.
 */
package com.MelvaLor.webkit;

import android.graphics.Rect;

import com.MelvaLor.business.stat.StatManager;

class WebViewZoomController extends ZoomManager implements ScaleListener {
    /**
     * Marks lastZoomTime as holding no recorded blocked zoom.
     */
    private static long UNSET_TIME = -1;
    /**
     * Time in milliseconds after a blocked zoom during which another zoom-in lets onInitialScale
     * force the page user-scalable.
     */
    private static int ZOOM_WINDOW_MS = 3000;
    /**
     * How long, in milliseconds, the tip shown after a blocked zoom stays visible.
     */
    private static int TIP_DURATION_MS = 3000;
    /**
     * Limits the URL report in onZoomEnd to one per frame; onFrameChanged clears it.
     */
    boolean statReported = false;
    /**
     * Stage id of the last scale arguments seen; a different id triggers computeDefaultScale.
     */
    int lastStageId = 0;
    /**
     * Set by onZoomEnd when a pinch hits a fixed zoom, read and cleared by onInitialScale.
     */
    long lastZoomTime = UNSET_TIME;
    int pendingHitIndex;
    /**
     * Set when onInitialScale forces the page user-scalable, so that onZoomEnd can notify the
     * client once.
     */
    private boolean forceScalablePending = false;
    /**
     * Last hit-test result, read by zoomToHitRect and validateZoomRange; null means there is none.
     */
    WebViewCore.WebKitHitTest hitTestResult = null;
    final ZoomScaleResolver scaleResolver;
    final WebView webView2;

    // Zooms to the widest enclosing block of the hit node that still fits the view.
    static float zoomToHitTest(WebViewZoomController controller, WebViewCore.WebKitHitTest test) {
        float scale;
        // Without a result or with no enclosing blocks, control falls through to the overview
        // scale at the end.
        if (test != null && test.mEnclosingParentRects.length > 0) {
            assert test.mEnclosingParentRects.length == test.mEnclosingParentIds.length;
            float baseScale = controller.scaleResolver.defaultScale;
            float maxScale = 1.5F * controller.scaleResolver.defaultScale;
            int viewWidth = controller.webView2.getViewWidth();
            int length = test.mEnclosingParentRects.length;
            // Scans from index 0 for the first block whose width at the default scale exceeds the
            // view width; -1 means every block fits.
            int index = 0;
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                }
                if (test.mEnclosingParentRects[index].width() * baseScale > viewWidth) {
                    break;
                }
                index++;
            }
            // If block 0 is already too wide, no block can be fitted, so the overview scale is
            // used.
            if (index == 0) {
                scale = controller.scaleResolver.getOverviewScale();
                controller.zoomTo(scale, false);
                return scale;
            }
            // Otherwise step back to the last block that fits, or take the last block when all
            // fit; e.g. widths 300, 600 and 1200 at default scale 1.0 in an 800-wide view stop the
            // scan at 2, so block 1 (600) is chosen.
            if (index < 0) {
                index = test.mEnclosingParentRects.length - 1;
            } else {
                index--;
            }
            assert index >= 0 && index < test.mEnclosingParentRects.length;
            // A block with no width gives no usable width ratio, so the overview scale is used
            // instead.
            if (test.mEnclosingParentRects[index].width() <= 0) {
                scale = controller.scaleResolver.getOverviewScale();
                controller.zoomTo(scale, false);
                return scale;
            }
            // The hit point and the chosen block replace the controller's focusInfo.
            ZoomStateHitNode hitNode = new ZoomStateHitNode();
            hitNode.hitTestX = test.mHitTestX;
            hitNode.hitTestY = test.mHitTestY;
            hitNode.hitTestSlop = test.mHitTestSlop;
            hitNode.hitNodeId = test.mHitNodeId;
            hitNode.parentNodeId = test.mEnclosingParentIds[index];
            hitNode.parentLeft = test.mEnclosingParentRects[index].left;
            hitNode.parentTop = test.mEnclosingParentRects[index].top;
            controller.focusInfo = hitNode;
            Rect rect = new Rect(test.mEnclosingParentRects[index]);
            // Fits the block width to the view, capped at 1.5 times the default scale and then
            // clamped; e.g. an 800 view, a 400 block and default 1.0 give min(2.0, 1.5) = 1.5.
            scale = controller.clampScale(Math.min((float) viewWidth / rect.width(), maxScale));
            int viewHeight = controller.webView2.getViewHeight();
            if (rect.height() * scale > viewHeight) {
                // Too tall to fit: keep a view-high band around the hit point.
                int halfHeight = (int) (viewHeight / scale) / 2;
                // The band is clipped to the top of the content and to the content height.
                rect.top = Math.max(0, test.mHitTestY - halfHeight);
                rect.bottom = Math.min(controller.webView2.getContentHeight(), halfHeight + test.mHitTestY);
            }
            controller.zoomToRect(rect, scale);
            return scale;
        }
        scale = controller.scaleResolver.getOverviewScale();
        controller.zoomTo(scale, false);
        return scale;
    }

    static int clearPendingHitIndex(WebViewZoomController controller) {
        controller.pendingHitIndex = 0;
        return 0;
    }

    // Zooms to the block around the last hit test, or to the default scale when there is none.
    static void zoomToHitRect(WebViewZoomController controller) {
        // An empty rect means no block was picked, which later leads to zooming in place to the
        // chosen scale.
        Rect rect = new Rect();
        if (controller.hitTestResult != null) {
            int length = controller.hitTestResult.mEnclosingParentRects.length;
            // Takes the first non-empty block whose fit-to-width scale is at most 1.3 times the
            // default, widened by 16 content pixels per side within the content width; if none
            // matches, rect stays the last block examined.
            for (int i = 0; i < length; i++) {
                rect = new Rect(controller.hitTestResult.mEnclosingParentRects[i]);
                float maxScale = controller.scaleResolver.defaultScale * 1.3F;
                if (!rect.isEmpty() && !((float) controller.webView2.getViewWidth() / rect.width() > maxScale)) {
                    rect.left = Math.max(0, rect.left - 16);
                    rect.right = Math.min(controller.webView2.getContentWidth(), rect.right + 16);
                    break;
                }
            }
            Rect firstRect = new Rect();
            if (length > 0) {
                firstRect = new Rect(controller.hitTestResult.mEnclosingParentRects[0]);
            }
            // A block more than 2.5 times wider than block 0 and at least one view width in
            // content units is replaced by block 0, without the padding.
            if (rect.width() > 2.5F * firstRect.width()
                    && rect.width() >= Math.round(controller.webView2.getViewWidth() * controller.inverseZoom)) {
                rect = firstRect;
            }
            // A block much taller than it is wide, relative to the view, is cut to a band centred
            // on anchorContentY; e.g. a 400 block in an 800 view gives ratio 0.5, so a 600 view
            // height gives a half band of 150.
            float widthRatio = (float) rect.width() / controller.webView2.getViewWidth();
            if ((float) rect.height() / controller.webView2.getViewHeight() > widthRatio * 1.3F) {
                int halfHeight = (int) (widthRatio * controller.webView2.getViewHeight() / 2.0F);
                rect.top = Math.max(0, controller.anchorContentY - halfHeight);
                rect.bottom = Math.min(controller.webView2.getContentHeight(), halfHeight + controller.anchorContentY);
            }
        }
        // The block's fit scale, capped at 1.3 times default and clamped, is used only when it
        // differs from the current zoom; a block already shown at that scale leads to the default
        // scale instead.
        float scale = controller.scaleResolver.defaultScale;
        if (!rect.isEmpty()) {
            float rectScale = controller.clampScale(Math.min((float) controller.webView2.getViewWidth() / rect.width(), scale * 1.3F));
            if (differs(rectScale, controller.currentZoom)) {
                scale = rectScale;
            }
        }
        // The resolver records the chosen scale before the zoom starts.
        controller.scaleResolver.setCurrentScale(scale);
        if (!rect.isEmpty() && differs(scale, controller.currentZoom)) {
            controller.zoomToRect(rect, scale);
        } else {
            // With no usable rect or no scale change, zooms in place; the second argument is true
            // only when UseWideViewport is off.
            controller.zoomTo(scale, !controller.webView2.getWebSettings().getBoolValue("UseWideViewport"));
        }
    }

    public WebViewZoomController(WebView webView, CallbackHandler listener) {
        super(webView, listener);
        pendingHitIndex = 0;
        webView2 = webView;
        scaleResolver = new ZoomScaleResolver(this, webView);
    }

    /**
     * Resets the resolver and turns overview mode on, mirroring the flag into the resolver;
     * onFrameChanged and updateForLayout call it when a new stage id arrives.
     */
    public final void computeDefaultScale() {
        scaleResolver.reset();
        this.overviewMode = true;
        scaleResolver.overviewMode = this.overviewMode;
    }

    @Override
    public final void updateZoomLimits(float viewDensity) {
        if (viewDensity != this.currentZoom && viewDensity > 0.0F)
            setScaleInternal(viewDensity, false, false);
    }

    @Override
    public final void onScroll(float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    final float getFitScale() {
        return scaleResolver.fitScale;
    }

    @Override
    public final void onScrollChanged(int oldx, int oldy, int x, int y) {
        // A ZoomAdjustTask is posted only when the scroll position actually moved.
        if (oldx != x || oldy != y) {
            assert webView2 != null;
            webView2.post(new ZoomAdjustTask(this, (byte) 0));
        }
    }

    @Override
    protected final void setScaleInternal(float newScale, boolean animate, boolean disableZoomRefresh) {
        boolean notifyListener = true;
        // Records, before clamping, whether the request was below minZoom.
        int isZoomOut = newScale < minZoom ? 1 : 0;
        newScale = clampScale(newScale);
        boolean oldOverview = this.overviewMode;
        // A request below minZoom turns overview on when minZoom is under the fit scale; otherwise
        // overview follows whether the clamped scale equals the fit scale, and stays as is while
        // no fit scale (0 or less) is known.
        if (isZoomOut != 0 && minZoom < scaleResolver.fitScale) {
            this.overviewMode = true;
        } else if (scaleResolver.fitScale > 0.0F) {
            boolean differs = differs(newScale, scaleResolver.fitScale);
            if (differs) {
                this.overviewMode = false;
            } else {
                this.overviewMode = true;
            }
        }
        scaleResolver.overviewMode = this.overviewMode;
        // The view hears about an overview change even when the scale itself ends up unchanged.
        if (oldOverview != this.overviewMode) {
            webView2.onScaleChanged(false);
        }
        // An unchanged scale returns here unless disableZoomRefresh asks for the scroll and view
        // update below.
        if (newScale == currentZoom && !disableZoomRefresh)
            return;

        float oldInvScale = inverseZoom;
        // The listener is not told while scaleLocked is set, which ZoomGestureListener does during
        // pinch steps, or when the scale did not change.
        if (newScale == currentZoom || scaleLocked)
            notifyListener = false;

        if (notifyListener) {
            listener.onScaleChanged(currentZoom, newScale);
        }
        currentZoom = newScale;
        inverseZoom = 1.0F / newScale;
        // Scroll is left alone while the view's scroll is locked or an animation is pending.
        if (!(webView2.isScrollLocked() || animationPending)) {
            int oldx = webView2.getScrollX();
            int oldy = webView2.getScrollY();
            // Scroll so that the focus point stays at the same place on screen.
            float rate = newScale * oldInvScale;
            float newScrollX = ((rate - 1.0F) * focusX) + ((float) oldx * rate);
            // The vertical focus is measured below the title bar, so the title height is taken off
            // first.
            float newScrollY = ((rate - 1.0F) * (focusY - webView2.getTitleHeight())) + (rate * ((float) oldy));
            webView2.viewManager.onZoomChanged();
            int viewWidth = webView2.getViewWidth();
            int contentWidth = webView2.getContentWidth();
            // Scroll targets are pinned to the scaled content size; the vertical limit also
            // includes the title height.
            int finalX = WebView.pinLocation(Math.round(newScrollX), viewWidth, (int) Math.floor(contentWidth * getScale()));
            int viewHeight = webView2.getViewHeight();
            int contentHeight = webView2.getContentHeight();
            int finalY = WebView.pinLocation(Math.round(newScrollY), viewHeight, (int) Math.floor(contentHeight * getScale()) + webView2.getTitleHeight());
            // When setScrollPosition returns false, the visible rect is updated explicitly
            // instead.
            if (!webView2.setScrollPosition(finalX, finalY)) {
                webView2.updateVisibleRect();
            }
        }
        webView2.onScaleChanged(false);
    }

    @Override
    public final void onFrameChanged(ViewState2 viewState) {
        this.gestureState.active = false;
        statReported = false;
        // The screen ratio is read before the resolver is reset below, so the report compares the
        // zoom with the previous page's ratio when that page was force-scalable but not
        // user-scalable.
        float previousScreenRatio = this.scaleResolver.getScreenRatio();
        if (!this.scaleResolver.isUserScalable() && previousScreenRatio > 0.0F && this.scaleResolver.forceScalable.isEnabled() && differs(this.currentZoom, previousScreenRatio)) {
            StatManager.getInstance();
            StatManager.reportScreenRatio(this.currentZoom, previousScreenRatio);
        }
        // A new stage id resets the default scale once; the same id on later frames does nothing.
        if (viewState.scaleArgs != null) {
            assert viewState.scaleArgs.mStageId != 0;

            if (this.lastStageId != viewState.scaleArgs.mStageId) {
                this.lastStageId = viewState.scaleArgs.mStageId;
                computeDefaultScale();
            }
        }
        this.lastZoomTime = UNSET_TIME;
        this.forceScalablePending = false;
        // Overview mode defaults to on and follows the restored status only when the scale args
        // define one.
        boolean isOverview = true;
        if (viewState.scaleArgs != null && viewState.scaleArgs.mRestoredZoomOverviewStatus != ZoomScaleResolver.CoreScaleArgs.ZOOM_OVERVIEW_UNDEFINED)
            isOverview = viewState.scaleArgs.mRestoredZoomOverviewStatus == ZoomScaleResolver.CoreScaleArgs.ZOOM_OVERVIEW_ON;

        this.overviewMode = isOverview;
        this.scaleResolver.overviewMode = this.overviewMode;
        ZoomScaleResolver scaleResolver = this.scaleResolver;
        assert viewState != null;

        scaleResolver.scaleApplied = false;
        scaleResolver.reset();
        // A frame without scale args leaves the resolver's scaleArgs field as it was.
        if (viewState.scaleArgs != null)
            scaleResolver.scaleArgs = viewState.scaleArgs;

        // Only when the global force mode is 0 does the args' mForceTempScalable decide whether
        // forced scaling is on.
        if (ZoomScaleResolver.getForceScalableMode() == 0) {
            scaleResolver.forceScalable.setEnabled(scaleResolver.scaleArgs.mForceTempScalable);
        }
        scaleResolver.updateOffsetX(viewState.scrollOffset.x);
        scaleResolver.updateScales();
        // The view is told of a scale change when the frame's zoom differs from the current one;
        // this method does not apply that zoom itself.
        if (viewState.zoomScale != this.currentZoom && this.webView2 != null) {
            this.webView2.onScaleChanged(true);
        }
    }

    @Override
    public final boolean updateForLayout(ViewState2 viewState) {
        boolean scaleRangeChanged = true;
        assert webView2 != null;

        assert viewState.scrollOffset != null;

        if (viewState.scaleArgs != null) {
            assert viewState.scaleArgs.mStageId != 0;

            if (this.lastStageId != viewState.scaleArgs.mStageId) {
                this.lastStageId = viewState.scaleArgs.mStageId;
                computeDefaultScale();
            }
        }

        ZoomScaleResolver scaleResolver = this.scaleResolver;
        assert viewState != null;

        assert viewState.scrollOffset != null;

        // Scales are recomputed only when updateOffsetX returns true or the incoming scale args
        // differ from the stored ones.
        boolean isYScrolledChanged = scaleResolver.updateOffsetX(viewState.scrollOffset.x);
        int isScaleArgsChanged;
        if (viewState.scaleArgs == null || scaleResolver.scaleArgs.equalsTo(viewState.scaleArgs)) {
            isScaleArgsChanged = 0;
        } else {
            scaleResolver.scaleArgs = viewState.scaleArgs;
            isScaleArgsChanged = 1;
        }

        if (isYScrolledChanged || isScaleArgsChanged != 0)
            scaleResolver.updateScales();

        ZoomScaleResolver layoutResolver = this.scaleResolver;
        // Layout style 2, style 1, style 4 with setting 2, or fit-screen pages clamp the scroll to
        // the content and make the method return true; other layouts return false.
        boolean isFixedForDevice =
                layoutResolver.scaleArgs.mActiveLayoutStyle == 2 || (layoutResolver.scaleArgs.mActiveLayoutStyle == 4 && layoutResolver.scaleArgs.mSettingLayoutStyle == 2) || layoutResolver.scaleArgs.mIsUCFitScreen || layoutResolver.scaleArgs.mActiveLayoutStyle == 1;

        if (isFixedForDevice) {
            clampScrollToContent();
        }
        else {
            scaleRangeChanged = false;
        }
        return scaleRangeChanged;
    }

    private void zoomToRect(Rect rect, float scale) {
        int topViewportWidth = webView2.getViewWidth();
        int viewportHeight = webView2.getViewHeight();
        // Only a rect that fits the view width at the target scale is positioned; a wider one
        // zooms about the current focus.
        if (Math.round(((float) rect.width()) * scale) <= topViewportWidth) {
            float currentLeft = rect.left * currentZoom - webView2.getScrollX();
            float targetLeft = rect.left * scale;
            float targetWidth = rect.width() * scale;
            float scaledContentWidth = webView2.getContentWidth() * scale;
            float centeredLeft = (topViewportWidth - targetWidth) / 2.0f;
            // Center the rect unless that would scroll past an edge of the content.
            if (!(centeredLeft > targetLeft)) {
                // If centring would leave space past the content's right edge, the rect is placed
                // so that edge meets the view's right side; when centring would pass the left
                // edge, targetLeft keeps the rect's own scaled left, i.e. scroll 0.
                if (centeredLeft > scaledContentWidth - targetLeft - targetWidth) {
                    targetLeft = topViewportWidth - (scaledContentWidth - targetLeft);
                } else {
                    targetLeft = centeredLeft;
                }
            }
            // Solves for the fixed point of a zoom from currentZoom to scale that moves the rect's
            // left edge from currentLeft to targetLeft; e.g. zoom 1 to 2, currentLeft 100 and
            // targetLeft 50 give (200 - 50) / 1 = 150, and 150 + (100 - 150) * 2 = 50.
            float newFocusX = (currentLeft * scale - targetLeft * currentZoom) / (scale - currentZoom);
            // Vertical positions include the title height, so the same solve places the rect's top
            // below the title.
            float currentTop = rect.top * currentZoom + webView2.getTitleHeight() - webView2.getScrollY();
            float targetTop = rect.top * scale + webView2.getTitleHeight();
            float targetHeight = rect.height() * scale;
            float scaledContentHeight = webView2.getContentHeight() * scale;
            float scaledContentBottom = webView2.getTitleHeight() + scaledContentHeight;
            float centeredTop = (viewportHeight - targetHeight) / 2.0f;
            if (!(centeredTop > targetTop)) {
                if (centeredTop > scaledContentBottom - targetTop - targetHeight) {
                    targetTop = viewportHeight - (scaledContentBottom - targetTop);
                } else {
                    targetTop = centeredTop;
                }
            }
            setFocus(newFocusX, (currentTop * scale - targetTop * currentZoom) / (scale - currentZoom));
            zoomTo(scale, false);
            return;
        } else {
            // The focus is set to its present value, so the zoom happens about the existing focus
            // point.
            setFocus(focusX, this.focusY);
            zoomTo(scale, false);
            return;
        }
    }

    @Override
    final void onInitialScale(float quickScale) {
        int forceScrollable = 0;
        // Acts only for a zoom-in past the current scale while zoom is fixed and onZoomEnd
        // recorded a blocked-zoom time; that time is cleared afterwards whether or not the window
        // was still open.
        if (isZoomFixed() && !(quickScale <= this.currentZoom) && this.lastZoomTime != UNSET_TIME) {
            if (System.currentTimeMillis() - this.lastZoomTime <= ((long) ZOOM_WINDOW_MS)) {
                ZoomScaleResolver scaleResolver = this.scaleResolver;
                assert scaleResolver.scaleArgs != null;

                // Within the window, a page that is neither user-scalable nor already forced is
                // forced scalable, unless the global force mode is 1 or 2.
                if (!(scaleResolver.forceScalable.isEnabled() || scaleResolver.isUserScalable())) {
                    int state = ZoomScaleResolver.getForceScalableMode();
                    if (state == 1) {
                        assert scaleResolver.forceScalable.isEnabled();

                        forceScrollable = 0;
                    } else if (state == 2) {
                        assert !scaleResolver.forceScalable.isEnabled();

                        forceScrollable = 0;
                    } else {
                        // Enabling it recomputes the scales and relays out the page, and flags
                        // onZoomEnd to notify the client.
                        scaleResolver.forceScalable.setEnabled(true);
                        scaleResolver.updateScales();
                        scaleResolver.webView.refreshLayout();
                        forceScrollable = 1;
                    }
                }
                if (forceScrollable != 0) {
                    this.forceScalablePending = true;
                }
            }
            this.lastZoomTime = UNSET_TIME;
        }
    }

    @Override
    public final boolean supportsQuickScale() {
        ZoomScaleResolver scaleResolver = this.scaleResolver;
        return scaleResolver.scaleArgs != null && (scaleResolver.scaleArgs.mActiveLayoutStyle == 2 || scaleResolver.scaleArgs.mIsUCFitScreen || (scaleResolver.scaleArgs.mSettingLayoutStyle == 2 && scaleResolver.scaleArgs.mActiveLayoutStyle == 4));
    }

    // Scrolls horizontally to the innermost enclosing block of the last hit that fits the view.
    public final void validateZoomRange() {
        int notLowerThanFloor;
        int finalX;
        int width = webView2.getViewWidth();
        // Width of the view in content units at the current zoom.
        float viewportWidth = ((float) width) * inverseZoom;
        Rect resultRect = new Rect();
        if (hitTestResult != null) {
            int length = hitTestResult.mEnclosingParentRects.length;
            boolean fits = false;
            // Searches from the last block down for one no wider than the view; if none fits, the
            // last block examined (index 0) is kept only when it is at most 1.3 view widths.
            for (int index = length - 1; index >= 0; index--) {
                resultRect = hitTestResult.mEnclosingParentRects[index];
                if (((float) resultRect.width()) <= viewportWidth) {
                    fits = true;
                    break;
                }
            }
            if (!fits && !(((float) resultRect.width()) <= 1.3f * viewportWidth)) {
                resultRect = new Rect();
            }
        }
        if (!resultRect.isEmpty()) {
            float leftPadding;
            // A narrower block is centred with half the spare width on its left, a wider one gets
            // a 5-pixel margin; e.g. a 400 viewport and a 300 block at left 500 give padding 50
            // and a target of 450.
            if (viewportWidth - ((float) resultRect.width()) > 0.0f) {
                leftPadding = (viewportWidth - ((float) resultRect.width())) / 2.0f;
            } else {
                leftPadding = 5.0f;
            }
            // The target never goes left of content x 0.
            if (((float) resultRect.left) < leftPadding) {
                notLowerThanFloor = 0;
            } else {
                notLowerThanFloor = Math.round(((float) resultRect.left) - leftPadding);
            }
            // Only the horizontal scroll changes, by the view position of the target minus the
            // current scroll.
            finalX = webView2.contentToViewX(notLowerThanFloor) - webView2.getScrollX();
            webView2.pinScrollBy(finalX, 0, true);
        }
    }

    /**
     * Pins the current scroll to the content, using the view's own pinning when usesNativePinning
     * is true, otherwise the content size times scale, plus the title height vertically.
     */
    public final void clampScrollToContent() {
        int oldx = webView2.getScrollX();
        int oldy = webView2.getScrollY();
        int scrollX;
        int scrollY;
        if (((WebViewEx) webView2).usesNativePinning()) {
            scrollX = webView2.pinScrollX(oldx);
            scrollY = webView2.pinScrollY(oldy);
        } else {
            int viewWidth = webView2.getViewWidth();
            int contentWidth = webView2.getContentWidth();
            scrollX = WebView.pinLocation(oldx, viewWidth, (int) Math.floor(((float) contentWidth) * getScale()));
            int viewHeight = webView2.getViewHeight();
            int contentHeight = webView2.getContentHeight();
            scrollY = WebView.pinLocation(oldy, viewHeight, (int) Math.floor(((float) contentHeight) * getScale()) + webView2.getTitleHeight());
        }
        webView2.setScrollPosition(scrollX, scrollY);
    }

    @Override
    public final void handleDoubleTap(float tmpX, float tmpY, float viewX, float viewY) {
        zoomDirty = false;
        WebSettings settings = webView2.getWebSettings();
        // Double taps act only for wide viewports and when the view does not block them.
        if (isWideViewport() && !webView2.isDoubleTapBlocked()) {
            setFocus(viewX, viewY);
            // The tapped point is kept in content coordinates; zoomToHitRect uses anchorContentY
            // as the centre of a tall block.
            anchorContentX = webView2.viewToContentX(((int) viewX) + webView2.getScrollX());
            anchorContentY = webView2.viewToContentY(((int) viewY) + webView2.getScrollY());
            recordFocusPoint((int) viewX, (int) viewY);
            settings.setDoubleTapToastCount(0);
            webView.cancelPendingTouch();
            // Outside overview mode and away from the fit scale, the tap returns to fit width;
            // otherwise a pending hit test is retried, or a hit-test zoom task is posted with the
            // tap point and display density.
            if (!this.overviewMode && differsFromScale(scaleResolver.fitScale)) {
                fitToWidth();
                ZoomScaleResolver scaleResolver = this.scaleResolver;
                scaleResolver.setCurrentScale(scaleResolver.fitScale);
            } else if (webView2.isHitTestPending()) {
                webView2.post(new HitTestRetryTask(this, (byte) 0));
            } else {
                float density = webView2.getContext().getResources().getDisplayMetrics().density;
                webView2.post(new HitTestZoomTask(this, (int) tmpX, (int) tmpY, 0, density));
            }
        }
    }

    @Override
    public final void onZoomEnd() {
        // The resolver learns the final zoom before anything else runs.
        scaleResolver.setCurrentScale(currentZoom);
        int hostScaleDiffers;
        // disabled is set by ZoomGestureListener once a pinch step is treated as a zoom, so these
        // stats follow real pinch zooms only.
        if (this.disabled && scaleResolver.scaleArgs.mActiveLayoutStyle == 2) {
            StatManager.getInstance().recordEvent("h_152");
        }
        // The page URL is reported at most once per frame, when a page that is not user-scalable
        // was zoomed past its screen ratio.
        if (this.disabled && !scaleResolver.isUserScalable() && this.currentZoom > this.scaleResolver.getScreenRatio() && !this.statReported) {
            StatManager.getInstance();
            StatManager.reportUrl(this.webView2.getUrl());
            this.statReported = true;
        }
        if (this.disabled && !this.scaleResolver.isUserScalable()) {
            StatManager.getInstance().recordEvent("monhtj_28");
        }
        // Tells the client once that onInitialScale forced the page user-scalable.
        if (this.forceScalablePending) {
            assert this.scaleResolver.forceScalable.isEnabled();

            if (this.webView2.getClientEx() != null) {
                this.webView2.getClientEx().onForceCurrentPageUserScalable();
            }
            this.forceScalablePending = false;
        }
        // This branch runs unless a pinch zoom happened while the zoom is fixed.
        if (!this.disabled || !isZoomFixed()) {
            // The host scale is updated when it differs by at least SCALE_TOLERANCE and the args
            // allow it; a mobile page within 0.05 of its default scale clears the host scale
            // instead, without a tip.
            if (Math.abs(this.currentZoom - this.webView2.getHostZoomScale()) >= SCALE_TOLERANCE) {
                hostScaleDiffers = 1;
            } else {
                hostScaleDiffers = 0;
            }
            boolean allowsHostZoom = ZoomScaleResolver.allowsHostZoom(scaleResolver.scaleArgs);
            if (hostScaleDiffers == 1 && allowsHostZoom) {
                if (this.webView2.isMobileType() && Math.abs(this.currentZoom - this.scaleResolver.defaultScale) <= 0.05f) {
                    this.webView2.setHostZoomScale(ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_CLEARED);
                } else {
                    this.webView2.setHostZoomScale(this.currentZoom);
                    if (this.webView2.getClientEx() != null) {
                        this.webView2.getClientEx().showWebCoreTips(1, 0);
                    }
                }
            }
            // For layout style 1, the scroll moves to a fitting block of the last hit unless a hit
            // test is pending or overview mode is on.
            if (scaleResolver.scaleArgs.mActiveLayoutStyle == 1 && !webView2.isHitTestPending() && this.hitTestResult != null && !this.overviewMode) {
                validateZoomRange();
            }
        } else {
            // With a fixed zoom after a pinch: setting 2 shows tip 2; setting 0 with forced
            // scaling off and a zoom-in (STATE_DRAG) records the time and shows tip 3, opening the
            // window that onInitialScale checks.
            int tmpPageUserScalable = WebSettings.getInstance().getIntValue("PageForceUserScalable");
            if (tmpPageUserScalable == 2) {
                if (this.webView2.getClientEx() != null) {
                    this.webView2.getClientEx().showWebCoreTips(2, 0);
                }
            } else if (tmpPageUserScalable == 0 && !this.scaleResolver.forceScalable.isEnabled() && state == STATE_DRAG) {
                this.lastZoomTime = System.currentTimeMillis();
                if (this.webView2.getClientEx() != null) {
                    this.webView2.getClientEx().showWebCoreTips(3, TIP_DURATION_MS);
                }
            }
        }
    }
}
