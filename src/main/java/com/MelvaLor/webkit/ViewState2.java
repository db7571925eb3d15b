/*
 * Holds one snapshot of a view's state as plain mutable fields with no behaviour of its own. It
 * covers invalidation, scrolling and touch, zoom and view size, layout and tile drawing, plus
 * status flags. The constructor only sets starting values; nothing here keeps the fields
 * consistent with each other.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;
import android.graphics.Region;

import com.uc.browser.webwindow.WebViewWrapper;

final class ViewState2
{
    int mode;
    Region invalidRegion;
    Point scrollOffset;
    Point touchPoint;
    float zoomScale;
    int viewWidth;
    int viewHeight;
    int lastTouchId;
    int pendingFlags;
    ZoomScaleResolver.CoreScaleArgs scaleArgs;
    boolean layoutChanged;
    WebViewWrapper frame;
    LayoutMetrics metrics;
    TileDrawState tileState;
    boolean needsRedraw;
    boolean hasFocus;
    boolean isScaling;
    boolean dirty;
    boolean ready;
    /** The page's laid-out size in content pixels. */
    final Point contentSize = new Point();
    /** The scroll the core moved the page by while laying it out; null without one. */
    NativeLayerHolder scrollAdjust;
    
    public ViewState2() {
        this.mode = 0;
        // The region and both points start as empty objects, while scaleArgs, frame, metrics and
        // tileState stay null until assigned.
        this.invalidRegion = new Region();
        this.scrollOffset = new Point();
        this.touchPoint = new Point();
        this.zoomScale = 0.0f;
        this.viewWidth = 0;
        this.viewHeight = 0;
        // lastTouchId starts at -1, not 0, unlike the other ints here.
        this.lastTouchId = -1;
        this.pendingFlags = 0;
        this.scaleArgs = null;
        this.layoutChanged = false;
        this.frame = null;
        this.metrics = null;
        this.tileState = null;
        this.needsRedraw = false;
        this.hasFocus = false;
        this.isScaling = false;
        // dirty is not set here and keeps Java's false default; contentSize is created at its
        // declaration.
        this.ready = false;
    }
}
