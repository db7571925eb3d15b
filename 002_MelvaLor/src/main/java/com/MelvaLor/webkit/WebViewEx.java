package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.VelocityTracker;

/** The web view with the shell's extras: video, audio focus, input scrolling, the title bar. */
public abstract class WebViewEx extends WebView {
    SelectionController selectionController;
    /** The UI thread's handler for the view's own delayed work (selection, IME). */
    Handler privateHandler;
    /** The part of the page the view shows, in view coordinates; selections are clipped to it. */
    final Rect visibleClipRect = new Rect();
    VelocityTracker velocityTracker;
    WebViewCore.WebKitHitTest lastHitTest;
    final Point lastHitTestPoint = new Point();
    boolean hitTestOnFocusedField;
    boolean hasOverflowScroll;
    /** The focused text field: its native pointer, layer, bounds and padding. */
    int focusedFieldPointer;
    int fieldLayerId;
    final Rect fieldContentBounds = new Rect();
    final Rect fieldClientRect = new Rect();
    int borderPaddingLeft;
    int borderPaddingRight;
    /** Where the focused input shows, in view coordinates, and the margins kept beside it. */
    final Rect inputRect = new Rect();
    int scrollMarginLeft;
    int scrollMarginRight;
    int pendingTextUpdates;
    boolean imeStateChanged;
    int lastTouchX;
    int lastTouchY;
    boolean touchCancelPending;
    final Object rectLock = new Object();
    int drawGeneration;
    boolean drawingEnabled = true;
    boolean needsRedraw;
    boolean pendingInvalidate;
    boolean animating;
    boolean scrollPending;
    boolean resumeWhenVisible;

    protected WebViewEx(Context context) {
        super(context);
        privateHandler = uiHandler;
    }
}
