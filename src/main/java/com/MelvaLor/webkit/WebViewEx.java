package com.MelvaLor.webkit;

import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
import static android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.VelocityTracker;

import com.MelvaLor.MediaPlayer.AudioFocusManager;
import com.MelvaLor.Public.Interface.IAudioManagerEx;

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
    HitTestResult touchedNode;
    WebViewInputMethod imeHandler;
    /** The players' shared audio focus, made on first use. */
    private IAudioManagerEx audioManager;
    /** Counts the text changes sent to the core, so that stale replies from it are dropped. */
    private int textGeneration;
    boolean touchInProgress;
    boolean scrollingEnabled = true;
    boolean inputEnabled = true;
    boolean textSelectionMode;
    int pageIndex;
    /** The find-in-page matches the core last reported, with their page offsets. */
    Rect[] matchRects;
    int[] matchOffsets;
    /** The page node that has focus; 0 without one. */
    int focusedNode;
    boolean resumePending;
    boolean actionMenuVisible;

    protected WebViewEx(Context context) {
        super(context);
        webViewHandler = mUiHandler = privateHandler = new WebViewEventHandler(this);
        inputHandler = new InputScrollHelper(this);
        // The view's core (its side on the core thread), and the selection and the IME over it.
        webViewCore = new WebViewCoreEx(context, this, callbackHandler);
        selectionController = new SelectionController(this, webViewCore);
        imeHandler = new WebViewInputMethod(this, webViewCore);
    }

    /** Whether the view is being dragged or flung (mode not 0) or rests. */
    static final class ScrollState {
        int mode;

        final boolean isIdle() {
            return mode == 0;
        }
    }

    /** Told when the page's focused input becomes active or inactive (message 116). */
    public interface InputStateListener {
        void onInputStateChanged(boolean active);
    }

    final ScrollState scrollState = new ScrollState();
    InputStateListener inputStateListener;
    /** A popup the view shows over the page (a select list); null without one. */
    android.widget.PopupWindow activePopup;
    /** The height of the input bar shown above the keyboard; 0 without one. */
    int inputBarHeight;
    /** Scroll bounds of their own (in view pixels); null to use the content's. */
    Rect scrollBounds;

    final InputScrollHelper getCaretTracker() {
        return inputHandler;
    }

    final int getInputBarHeight() {
        return inputBarHeight;
    }

    final boolean supportsZoom() {
        return getWebSettings().getBoolValue("SupportZoom");
    }

    final boolean isZoomDisabled() {
        return zoomManager.isZoomFixed();
    }

    /** The scroll at which the selection's top shows just below the title bar. */
    final int getSelectionScrollY() {
        Rect rect = new Rect();
        if (mNativeClass != 0) {
            nativeGetSelectionBoundingRect(rect);
        }
        return Math.max(0, contentToViewY(rect.top) - getVisibleTitleHeight());
    }

    final boolean hasCustomScrollBounds() {
        return scrollBounds != null;
    }

    final int boundScrollX(int x) {
        return Math.max(scrollBounds.left, Math.min(scrollBounds.right, x));
    }

    final int boundScrollY(int y) {
        return Math.max(scrollBounds.top, Math.min(scrollBounds.bottom, y));
    }

    /** With scroll bounds of its own the view pins to them (pinScrollX/Y), not to the content. */
    final boolean usesNativePinning() {
        return hasCustomScrollBounds();
    }

    final void invalidateRegion(android.graphics.Region region) {
        invalidate(region.getBounds());
    }

    /** A UI event (navigation keys 1-5, 9 a point, 99 other) for the page. */
    final void dispatchUiEvent(int type, int x, int y) {
        if (mNativeClass != 0) {
            nativeDispatchUiEvent(mNativeClass, type, x, y);
        }
    }

    /** The core's callback (by id, with its data) goes to the shell's clients. */
    final void handleCoreCallback(int id, CallbackData data) {
        callbackHandler.sendMessage(callbackHandler.obtainMessage(id, data));
    }

    /** A layout the core asked for while the view was busy runs now. */
    final void handlePendingLayout() {
        requestLayout();
        invalidate();
    }

    /** The page's size changed: the scroll is pinned into it. */
    final void updateContentSize() {
        setScrollPosition(pinScrollX(getScrollX()), pinScrollY(getScrollY()));
        invalidate();
    }

    /** A new picture of the page: the saved history picture gives way to it. */
    final void applyPicture(PictureUpdate update) {
        drawingHistory = false;
        historyPicture = null;
        invalidate();
    }

    final void onLayersUpdated() {
        invalidate();
    }

    final void applyLayerUpdate(LayerUpdate update) {
        invalidate();
    }

    /** The core scrolls the page to a content point (message 248). */
    final void handlePointRequest(int x, int y, int visibleTitleHeight, boolean animate) {
        int viewY = contentToViewY(y);
        if (visibleTitleHeight >= 0) {
            viewY += getTitleHeight() - visibleTitleHeight;
        }
        pinScrollTo(contentToViewX(x), viewY, animate, 0);
    }

    /** Tells the core where the focused input scrolled to and how much the keyboard hides (920). */
    final void updateInputScroll(int x, int y, int offset, int keyboardOffset) {
        if (webViewCore != null) {
            android.os.Message msg = android.os.Message.obtain(null, 920, offset, keyboardOffset);
            msg.getData().putInt("x", x);
            msg.getData().putInt("y", y);
            webViewCore.sendMessage(msg);
        }
    }

    /** The keyboard shows: the focused input is kept in view. */
    final void onSoftKeyboardShown() {
        inputHandler.update();
    }

    /** A touch the page left alone: the view scrolls with the finger. */
    final void onTouchEventImpl(android.view.MotionEvent event, int action) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case android.view.MotionEvent.ACTION_DOWN:
                scrollState.mode = 0;
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (scrollingEnabled) {
                    scrollState.mode = 1;
                    pinScrollBy(lastTouchX - x, lastTouchY - y, false);
                }
                break;
            default:
                scrollState.mode = 0;
                break;
        }
        lastTouchX = x;
        lastTouchY = y;
    }

    static native void nativeDispatchUiEvent(int nativeClass, int type, int x, int y);

    public final IAudioManagerEx getAudioManager() {
        if (audioManager == null) {
            audioManager = new AudioFocusManager(getContext());
        }
        return audioManager;
    }

    final int getTextGeneration() {
        return textGeneration;
    }

    final void updateTextGeneration() {
        textGeneration++;
    }

    final WebViewCore.WebKitHitTest getHitTest() {
        return webKitHitTest;
    }

    final void updateHitTest(WebViewCore.WebKitHitTest hitTest) {
        webKitHitTest = hitTest;
    }

    final boolean isTouchInProgress() {
        return touchInProgress;
    }

    final void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    final void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    final void setTextSelectionMode(boolean enabled) {
        textSelectionMode = enabled;
    }

    final void setPageIndex(int index) {
        pageIndex = index;
    }

    final void openUrl(String url, boolean inNewWindow) {
        loadUrl(url);
    }

    // The page's scroll in content pixels, and the furthest it goes.

    final int getContentScrollX() {
        return viewToContentX(getScrollX());
    }

    final int getContentScrollY() {
        return viewToContentY(getScrollY());
    }

    final int getMaxContentScrollX() {
        return Math.max(contentWidth - viewToContentDimension(getViewWidth()), 0);
    }

    final int getMaxContentScrollY() {
        return Math.max(contentHeight - viewToContentDimension(getViewHeight()), 0);
    }

    final void scrollContentTo(int x, int y) {
        setScrollPosition(contentToViewX(x), contentToViewY(y));
    }

    final void pinScrollTo(int x, int y, boolean animate, int duration) {
        setScrollPosition(x, y);
    }

    final void setViewScrollX(int x) {
        scrollTo(x, getScrollY());
    }

    final void setViewScrollY(int y) {
        scrollTo(getScrollX(), y);
    }

    final int getContentViewHeight() {
        return contentToViewDimension(contentHeight);
    }

    /** The focused field's editor, while the view has an input method. */
    final WebViewInputConnection getTextInputConnection() {
        return imeHandler != null ? imeHandler.textEditor : null;
    }

    /** The page's text went to the clipboard: the selection it came from ends. */
    final void onTextCopied(String text) {
        resetSelection();
    }

    /** Draws the page into another canvas (the magnifier's). */
    final void drawContent(Canvas canvas) {
        draw(canvas);
    }

    final void updateRects(Rect[] rects, int[] offsets) {
        matchRects = rects;
        matchOffsets = offsets;
        invalidate();
    }

    /**
     * The core's hit test (131, 147) is the node the shell's getHitTestResult reads: a link, a
     * picture or both, in the platform's hit test types; nothing known without either.
     */
    final void onHitTestReceived(WebViewCore.WebKitHitTest hitTest) {
        hitTestPending = false;
        HitTestResult node = new HitTestResult();
        node.resultExtra = new WebViewCore.HitTestResultExtra();
        if (hitTest != null) {
            node.setLinkUrl(hitTest.mLinkUrl);
            node.setImageUrl(hitTest.mImageUrl);
            node.resultExtra.mText = hitTest.mAnchorText;
            node.resultExtra.mHasImage = hitTest.mImageUrl != null;
            if (hitTest.mLinkUrl != null) {
                node.setType(hitTest.mImageUrl != null ? SRC_IMAGE_ANCHOR_TYPE : SRC_ANCHOR_TYPE);
            } else if (hitTest.mImageUrl != null) {
                node.setType(IMAGE_TYPE);
            }
        }
        touchedNode = node;
    }

    final void updateFocusNode(int node) {
        focusedNode = node;
    }

    /** The page's focus left the text field: its pointer is dropped and the keyboard goes. */
    final void onFocusCleared() {
        focusedNode = 0;
        focusedFieldPointer = 0;
        hideSoftKeyboard();
    }

    // Resuming the core waits for a scroll to end.

    final void deferResume() {
        resumePending = true;
    }

    final void resumeWhileVisible() {
        resumeNow();
    }

    final void resumeNow() {
        resumePending = false;
        onHostResume();
    }

    // A new page starts from a clean touch, selection and zoom state.

    final void resetTouchState() {
        touchInProgress = false;
        touchCancelPending = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    final void resetSelection() {
        if (selectionController != null && selectionController.isActive()) {
            selectionController.endSelection(false);
        }
    }

    final void resetPictureState() {
        drawGeneration++;
        needsRedraw = true;
    }

    final void resetLayerState() {
        pendingViewState = null;
    }

    final void resetZoomState() {
        zoomAnimating = false;
        scaleChanging = false;
    }

    final boolean isZoomReady() {
        return mNativeClass != 0 && !zoomAnimating;
    }

    final void setActionMenuVisible(boolean visible) {
        actionMenuVisible = visible;
    }

    final void onSelectionEnd() {
        actionMenuVisible = false;
        setInputEnabled(true);
    }

    final boolean isNativeReady() {
        return mNativeClass != 0;
    }

    final int getHandleLayerId(int handle, Point point, QuadF quad) {
        return nativeGetHandleLayerId(mNativeClass, handle, point, quad);
    }

    // The renderer's selection layers. The renderer is not in this build: no handle has a layer,
    // none shows, and the selection bounds nothing.
    int nativeGetHandleLayerId(int nativeClass, int handle, Point point, QuadF quad) {
        return -1;
    }

    int nativeGetHandleLayerIdExtra(int handle, Rect bounds) {
        return -1;
    }

    void nativeGetSelectionBoundingRect(Rect rect) {
        rect.setEmpty();
    }

    boolean nativeIsHandleVisible(int layer) {
        return false;
    }

    final int getTitleBarOffset() {
        return getVisibleTitleHeight();
    }
}
