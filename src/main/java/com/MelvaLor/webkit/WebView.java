package com.MelvaLor.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import java.util.ArrayList;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebViewClient;

/**
 * The engine's web view: it shows what the core thread (WebViewCore) lays out and draws, and
 * hands touches, keys and the shell's calls to it. Content coordinates are page pixels; view
 * coordinates are them at the current zoom, below the embedded title bar.
 */
public abstract class WebView extends AbsoluteLayout implements IWebViewU3 {
    final CallbackHandler callbackHandler;
    final ZoomManager zoomManager;
    final ViewManager viewManager;
    /** The height of the embedded title bar; 0 without one. */
    int titleHeight;

    /** The live web views by their id; lookups and changes hold its lock. */
    static final SparseArray<WebView> views = new SparseArray<WebView>();
    /** How long the zoom controls stay up after their last use. */
    static final long ZOOM_HIDE_DELAY = ViewConfiguration.getZoomControlsTimeout();
    /** The widest layout the wide viewport gives a page, in content pixels. */
    static int maxViewportWidth = 980;
    static boolean flingZoomPending;
    static long imePopTime;
    static boolean sSamplingEnabled;
    static final StringBuilder sSamples = new StringBuilder();

    /** The view's native object; 0 before it is made and after it is gone. */
    int mNativeClass;
    WebViewCore webViewCore;
    /** The UI thread's handler for the core's messages to this view. */
    Handler webViewHandler;
    Handler mUiHandler;
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    final Handler zoomHandler = new Handler(Looper.getMainLooper());
    final Runnable zoomHideTask = new ZoomHideTask(this);
    ZoomButtonsController zoomButtonsController;
    ZoomControls zoomControls;
    PluginFullScreenHolder fullScreenHolder;
    TouchTarget touchTarget;
    HTML5VideoViewProxy videoProxy;
    NamedId namedId;
    DrawData pendingViewState;
    final ArrayList<Rect> hitRects = new ArrayList<Rect>();
    final ArrayList<Rect> pendingRects = new ArrayList<Rect>();
    /** The view's bounds on screen, which the tile buffers cover. */
    final Rect viewBounds = new Rect();
    int pendingScrollX;
    int pendingScrollY;
    int pendingWidth;
    int pendingHeight;
    int drawMode;
    boolean hasPendingScroll;
    boolean clickSuppressed;
    boolean longPressHandled;
    boolean inputPaused;
    boolean useNativeLayer;
    boolean hasVideoSession;
    long lastVideoSessionTime;
    boolean reloadRequested;
    boolean restoreRequested;
    boolean released;

    /** What started the running zoom ("fling", "none", ...); read and reset by the fling scroller. */
    private static String sZoomTrigger = "none";
    /** The profiling the shell asked for ("ime_pop", ...); "none" without one. */
    static String sProfileMode = "none";
    SslCertificate certificate;
    /** The page's size in content pixels, as the core last laid it out. */
    int contentWidth;
    int contentHeight;
    /** The zoom the shell keeps for this view, apart from the zoom manager's. */
    float hostZoomScale = 1.0f;
    boolean scaleChanging;
    boolean scrollLocked;
    boolean doubleTapBlocked;
    boolean hitTestPending;
    boolean drawingHistory;
    boolean navigating;
    WebViewCore.WebKitHitTest webKitHitTest;
    boolean zoomAnimating;
    /** Told when a plugin or a video goes full screen and when it comes back. */
    public interface FullScreenObserver {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    FullScreenObserver fullScreenObserver;
    /** The view's animated scroll; an input scroll cancels one that runs. */
    final android.animation.ValueAnimator scrollAnimator = new android.animation.ValueAnimator();
    /** The width of the history picture shown while going back or forward; 0 without one. */
    int historyPictureWidth;
    boolean scaleUpdatePending;
    /** The fade between two highlighted regions (message 139 moves it on). */
    final RegionFadeDrawable regionFade = new RegionFadeDrawable();
    /** The saved picture of a page, shown until the core draws the page again. */
    android.graphics.Picture historyPicture;
    /** Keeps the focused input (its caret) in view while the keyboard comes and goes. */
    InputScrollHelper inputHandler;
    /** The input method service, taken from the first view's context. */
    private static InputMethodManager sInputMethodManager;

    protected WebView(Context context) {
        super(context);
        callbackHandler = new CallbackHandler(context, this);
        zoomManager = new WebViewZoomController(this, callbackHandler);
        viewManager = new ViewManager(this);
        webViewHandler = mUiHandler = new WebViewMessageHandler(this);
        if (sInputMethodManager == null) {
            sInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The engine fans its pause, resume and trims out to its views; requests find theirs by id.
        UCMobileWebKit.getInstance().webViews.add(this);
        synchronized (views) {
            viewId = ++sLastViewId;
            views.put(viewId, this);
        }
    }

    /** The view's id among the live views (WebViewRegistry); ids start at 1. */
    final int viewId;
    private static int sLastViewId;

    public final WebViewCore getWebViewCore() {
        return webViewCore;
    }

    /** The core the view runs on; null once the view is destroyed. */
    final WebViewCore getNativeCore() {
        return webViewCore;
    }

    /** The view's native object, as the video layer is handed to it. */
    final int getNativePointer() {
        return mNativeClass;
    }

    final boolean isDestroyed() {
        return released;
    }

    static String getZoomTrigger() {
        return sZoomTrigger;
    }

    static void setZoomTrigger(String trigger) {
        sZoomTrigger = trigger;
    }

    static String getProfileMode() {
        return sProfileMode;
    }

    public final WebSettings getWebSettings() {
        return WebSettings.getInstance();
    }

    public WebChromeClient getWebChromeClient() {
        return callbackHandler.webChromeClient;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The core's callbacks (title, progress, dialogs ...) reach the shell through the handler.
        callbackHandler.webChromeClient = client;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        callbackHandler.webViewClient = client;
    }

    final WebViewClient getClientEx() {
        return callbackHandler.webViewClient;
    }

    final void setCertificate(SslCertificate cert) {
        certificate = cert;
    }

    SslCertificate getCertificate() {
        return certificate;
    }

    static InputMethodManager getInputMethodManager() {
        return sInputMethodManager;
    }

    final void showSoftKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            requestFocus();
            imm.showSoftInput(this, 0);
        }
    }

    final void hideSoftKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    final boolean isNavigating() {
        return navigating;
    }

    final WebViewCore.WebKitHitTest getWebKitHitTest() {
        return webKitHitTest;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    @Override
    public int getContentHeight() {
        return contentHeight;
    }

    final float getHostZoomScale() {
        return hostZoomScale;
    }

    final void setHostZoomScale(float scale) {
        hostZoomScale = scale;
    }

    /** What the back and forward buttons allow, and whether a page loads (message 559). */
    boolean navCanGoBack;
    boolean navCanGoForward;
    boolean navCanNavForward;

    final void updateNavigationStatus(boolean canGoBack, boolean canGoForward, boolean loading, boolean canNavForward) {
        navCanGoBack = canGoBack;
        navCanGoForward = canGoForward;
        navCanNavForward = canNavForward;
        navigating = loading;
    }

    final void setScaleUpdatePending(boolean pending) {
        scaleUpdatePending = pending;
    }

    final int getHistoryPictureWidth() {
        return historyPictureWidth > 0 ? historyPictureWidth : getViewWidth();
    }

    /** The video that plays in this view, as it stands when full screen ends. */
    final HTML5VideoViewProxy getVideoState() {
        return videoProxy;
    }

    /** The core laid the page out again: the view takes the new layout. */
    final void refreshLayout() {
        if (webViewCore != null) {
            webViewCore.refreshLayout();
        }
    }

    final void setScaleChanging(boolean changing) {
        scaleChanging = changing;
    }

    final boolean isScrollLocked() {
        return scrollLocked;
    }

    final boolean isDoubleTapBlocked() {
        return doubleTapBlocked;
    }

    final boolean isHitTestPending() {
        return hitTestPending;
    }

    final boolean isDrawingHistory() {
        return drawingHistory;
    }

    /** The display's size in pixels. */
    final Point getDisplaySize() {
        android.util.DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** How far from a touch, in content pixels, a hit test looks for a link: a finger's half width. */
    final int getHitTestRadius() {
        return viewToContentDimension(ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    /**
     * A scroll position kept inside the document: 0 when the document is narrower than the view,
     * else between 0 and the document's end less the view.
     */
    static int pinLocation(int x, int viewMax, int docMax) {
        if (docMax < viewMax || x < 0) {
            return 0;
        }
        return x + viewMax > docMax ? docMax - viewMax : x;
    }

    static int clampPosition(int x, int viewMax, int docMax) {
        return pinLocation(x, viewMax, docMax);
    }

    final int pinLocX(int x) {
        return pinLocation(x, getViewWidth(), contentToViewDimension(contentWidth));
    }

    final int pinLocY(int y) {
        return pinLocation(y, getHeight(), contentToViewDimension(contentHeight) + getTitleHeight());
    }

    final int pinScrollX(int x) {
        return pinLocX(x);
    }

    final int pinScrollY(int y) {
        return pinLocY(y);
    }

    /** Scrolls to the pinned position; false when the view is there already. */
    final boolean setScrollPosition(int x, int y) {
        x = pinLocX(x);
        y = pinLocY(y);
        if (x == getScrollX() && y == getScrollY()) {
            return false;
        }
        scrollTo(x, y);
        return true;
    }

    final boolean pinScrollBy(int dx, int dy, boolean animate) {
        return setScrollPosition(getScrollX() + dx, getScrollY() + dy);
    }

    public final CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    @Override
    public float getScale() {
        return zoomManager.getScale();
    }

    final int contentToViewDimension(int d) {
        return Math.round(d * getScale());
    }

    final int contentToViewX(int x) {
        return contentToViewDimension(x);
    }

    final int contentToViewY(int y) {
        return contentToViewDimension(y) + getTitleHeight();
    }

    final int viewToContentDimension(int d) {
        return Math.round(d / getScale());
    }

    final int viewToContentX(int x) {
        return viewToContentDimension(x);
    }

    final int viewToContentY(int y) {
        return viewToContentDimension(y - getTitleHeight());
    }

    public final int getTitleHeight() {
        return titleHeight;
    }

    /** How much of the title bar shows at the current scroll. */
    public final int getVisibleTitleHeight() {
        return Math.max(titleHeight - getScrollY(), 0);
    }

    final int getViewWidth() {
        return getWidth();
    }

    /** The height the page has on screen, below the title bar. */
    final int getViewHeight() {
        return getHeight() - getVisibleTitleHeight();
    }

    // The zoom manager's calls: child views hide while a zoom runs and are laid out at its end.

    final void prepareForZoom() {
        zoomAnimating = false;
    }

    final void onZoomStart() {
        viewManager.hideAll();
    }

    final void onZoomEnd() {
        viewManager.scaleAll();
        viewManager.showAll();
    }

    final void onZoomAnimationStart() {
        zoomAnimating = true;
    }

    final void onZoomAnimationEnd() {
        zoomAnimating = false;
        invalidate();
    }

    final void onScaleChanged(boolean animated) {
        viewManager.onZoomChanged();
        invalidate();
    }

    /** Scrolls to the point; false when the view is there already. */
    final boolean updateScrollCoordinates(int x, int y) {
        if (x == getScrollX() && y == getScrollY()) {
            return false;
        }
        scrollTo(x, y);
        return true;
    }

    /** A pinch runs: the view's own touch handling waits until it ends. */
    boolean pinching;

    final void onPinchStart(TwoFingerGestureDetector detector) {
        pinching = true;
    }

    final void onPinchEnd(TwoFingerGestureDetector detector) {
        pinching = false;
    }

    /** A pinch or double tap takes over: the tap the view was waiting on is dropped. */
    final void cancelPendingTouch() {
        hitTestPending = false;
        longPressHandled = false;
    }

    final void startScaling() {
        scaleChanging = true;
    }

    final void endScaling() {
        scaleChanging = false;
        invalidate();
    }

    final void prepareZoomControls() {
        if (zoomButtonsController == null) {
            zoomButtonsController = new ZoomButtonsController(this);
        }
    }

    final void updateZoomButtons() {
        if (zoomButtonsController != null) {
            zoomButtonsController.setZoomInEnabled(zoomManager.canZoomIn());
            zoomButtonsController.setZoomOutEnabled(zoomManager.canZoomOut());
        }
    }

    // The core's drawing, scrolling and full-screen requests.

    /** The core drew a frame: the view takes its layer tree, or keeps it until the view's native object exists. */
    final void applyDrawData(DrawData drawData, boolean invalidate) {
        if (mNativeClass == 0) {
            pendingViewState = drawData;
            return;
        }
        nativeSetBaseLayer(mNativeClass, drawData.nativeLayer);
        if (invalidate) {
            invalidate();
        }
    }

    static void clearPendingViewState(WebView view) {
        view.pendingViewState = null;
    }

    /** Invalidates a rectangle given in content pixels. */
    final void viewInvalidate(int left, int top, int right, int bottom) {
        invalidate(contentToViewX(left), contentToViewY(top), contentToViewX(right) + 1, contentToViewY(bottom) + 1);
    }

    /** Scrolls just enough to show a rectangle given in content pixels. */
    final void revealRect(Rect rect) {
        int left = contentToViewX(rect.left);
        int top = contentToViewY(rect.top);
        int right = contentToViewX(rect.right);
        int bottom = contentToViewY(rect.bottom);
        int x = getScrollX();
        int y = getScrollY();
        if (right > x + getViewWidth()) {
            x = right - getViewWidth();
        }
        if (left < x) {
            x = left;
        }
        if (bottom > y + getHeight()) {
            y = bottom - getHeight();
        }
        if (top < y) {
            y = top;
        }
        setScrollPosition(x, y);
    }

    static void handleScrollTo(WebView view, int x, int y) {
        view.scrollToContentPoint(x, y, 0, false);
    }

    final void scrollToContentPoint(int x, int y, int duration, boolean animate) {
        setScrollPosition(contentToViewX(x), contentToViewY(y));
    }

    final boolean scrollContentBy(int dx, int dy, boolean animate) {
        return pinScrollBy(contentToViewDimension(dx), contentToViewDimension(dy), animate);
    }

    final void setContentScrollBy(int dx, int dy, Boolean animate) {
        scrollContentBy(dx, dy, animate != null && animate.booleanValue());
    }

    final boolean isInFullScreenMode() {
        return fullScreenHolder != null;
    }

    final void dismissFullScreenMode() {
        if (fullScreenHolder != null) {
            fullScreenHolder.hide();
            fullScreenHolder = null;
        }
    }

    /** A plugin went full screen: the core is told which one, so its own copy stops drawing. */
    final void updateFullScreenMode(int npp) {
        invalidate();
    }

    /** Memory is short: the view gives up what it can; true when it did. */
    final boolean trimMemory(boolean critical) {
        return mNativeClass != 0 && nativeTrimMemory(mNativeClass, critical);
    }

    /** The host activity pauses or resumes: the core stops or starts this page's work. */
    final void onHostPause() {
        if (webViewCore != null) {
            webViewCore.sendMessage(143);
        }
    }

    /** Asks the core to free the memory it can (message 145, on its own thread). */
    public void freeMemory() {
        if (webViewCore != null) {
            webViewCore.sendMessage(145);
        }
    }

    final void onHostResume() {
        if (webViewCore != null) {
            webViewCore.sendMessage(144);
        }
    }

    final void onMediaLayerUsesGLSurface(int layerId) {
        invalidate();
    }

    final void onMediaLayerUpdateFailed(int layerId) {
        invalidate();
    }

    /**
     * Tells the core which part of the page shows: the content scroll (107) and the view's
     * bounds on screen (116).
     */
    final void sendVisibleRect() {
        if (webViewCore == null) {
            return;
        }
        webViewCore.sendMessage(107, 0, new Point(viewToContentX(getScrollX()), viewToContentY(getScrollY())));
        Rect global = new Rect();
        if (getGlobalVisibleRect(global)) {
            webViewCore.sendMessage(116, global);
        }
    }

    final void updateVisibleRect() {
        sendVisibleRect();
    }

    final void sendViewSizeZoom(boolean force) {
        sendVisibleRect();
    }

    final void refreshAfterZoom() {
        invalidate();
        sendVisibleRect();
    }

    final void refreshScaleState() {
        refreshAfterZoom();
    }

    final void updateZoomControls() {
        updateZoomButtons();
    }

    /** The left edge, in content pixels, of the text block a double tap zooms to; -1 without one. */
    final int getBlockLeftEdge(float scale) {
        return mNativeClass != 0 ? nativeGetBlockLeftEdge(mNativeClass, scale) : -1;
    }

    // The page's load as the callback handler reports it.

    /** The URL of the page that last finished loading. */
    String finishedUrl;
    boolean loadComplete;
    boolean resourcesLoaded;

    final void resetForNewPage() {
        navigating = true;
        loadComplete = false;
        resourcesLoaded = false;
        hitRects.clear();
        pendingRects.clear();
        webKitHitTest = null;
    }

    final void onLoadProgressComplete() {
        loadComplete = true;
    }

    final void onPageLoadFinished(String url) {
        finishedUrl = url;
        navigating = false;
    }

    final void onPageResourcesLoaded() {
        resourcesLoaded = true;
    }

    final void onCreateWindowHandled() {
        navigating = false;
    }

    /** A saved picture was read back: it shows at the saved scroll and scale until the page draws. */
    final void restoreHistoryPictureFields(android.graphics.Picture picture, android.os.Bundle bundle) {
        historyPicture = picture;
        historyPictureWidth = picture.getWidth();
        drawingHistory = true;
        if (bundle != null) {
            float scale = bundle.getFloat("scale", 0.0f);
            if (scale > 0.0f) {
                zoomManager.setScale(scale);
            }
            scrollTo(bundle.getInt("scrollX", 0), bundle.getInt("scrollY", 0));
        }
        invalidate();
    }

    /** The core's view is ready: it hears the view's size, zoom and visible part. */
    final void onWebCoreReady() {
        sendViewSizeZoom(true);
        sendVisibleRect();
    }

    /** The theme's resources changed: the view draws again with the new ones. */
    final void reloadResources() {
        invalidate();
    }

    /** The core changed what the page shows (content or its own state): the view redraws. */
    final void handleContentUpdate() {
        invalidate();
    }

    final void handleCoreNotification() {
        onCallbackUpdate();
    }

    /** The selection's base moves to a content point. */
    final void moveSelectionTo(int x, int y) {
        if (webViewCore != null) {
            webViewCore.sendHandlePosition(x, y, Integer.valueOf(0));
        }
    }

    final void onCallbackUpdate() {
        invalidate();
    }

    /** The view goes away: the core tears its page down (message 200) and the view lets go of it. */
    public void destroy() {
        if (released) {
            return;
        }
        released = true;
        synchronized (views) {
            views.remove(viewId);
        }
        UCMobileWebKit.getInstance().webViews.remove(this);
        dismissFullScreenMode();
        if (webViewCore != null) {
            webViewCore.sendMessage(200);
            webViewCore = null;
        }
    }

    /** The old page is no longer drawn while the new one loads. */
    final void clearView() {
        if (mNativeClass != 0) {
            nativeClearView(mNativeClass);
        }
        invalidate();
    }

    // The shell's calls (IWebViewU3Called). Those the view answers from its own state are written
    // here; the others are the native core's entry points.

    IWebViewU3.FindListener findListener;
    /** The full-screen video's overlay follows the page's scroll. */
    public ScrollListener videoScrollListener;
    /** The video players placed in this view's page. */
    final ArrayList<Object> attachedPlayers = new ArrayList<Object>();

    /** A video player joins the page (or leaves it). */
    public final void setPlayerAttached(Object player, boolean attached) {
        if (attached) {
            if (!attachedPlayers.contains(player)) {
                attachedPlayers.add(player);
            }
        } else {
            attachedPlayers.remove(player);
        }
    }

    /** Maps a point of a layer of the page into content coordinates, in place. */
    public native boolean nativeLayerPositionToContent(int layerId, Point point);
    View embeddedTitleBar;
    int webViewType;

    /** The history entry at the given offset from the current one; null outside the list. */
    private WebHistoryItem currentHistoryItem(int offset) {
        WebBackForwardList list = callbackHandler.backForwardList;
        int index = list.getCurrentIndex() + offset;
        return index >= 0 && index < list.getSize() ? list.getItemAtIndex(index) : null;
    }

    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    public void loadUrl(String url, java.util.HashMap headers) {
        LoadUrlData data = new LoadUrlData();
        data.url = url;
        data.extraHeaders = headers;
        sendToCore(0x64, 0, data);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.reportLoadWithoutRenderer(url, true);
        }
    }

    /** Queues a message for the core thread; none once the view is destroyed. */
    final void sendToCore(int what, int arg1, Object obj) {
        if (webViewCore != null) {
            webViewCore.sendMessage(what, arg1, 0, obj);
        }
    }

    /** What the shell set on the view, kept for the core and read back by the shell. */
    static final int PAGE_SCROLL_OVERLAP = 24;
    String pageEncoding;
    final java.util.Map<String, String> windowFeatures = new java.util.HashMap<String, String>();
    final java.util.Map<WebHistoryItem, Object> itemCustomData = new java.util.WeakHashMap<WebHistoryItem, Object>();
    IWebViewU3.InjectJSListener injectJSListener;
    int injectJSTypes;
    IWebViewU3.OnSoftKeyboardListener softKeyboardListener;
    boolean formDataSaved;
    boolean privateBrowsing;
    boolean snapScreenPainting;
    boolean windowCovered;
    boolean multiWindowMode;
    int shellStatus;

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        ResourceInfo info = new ResourceInfo();
        info.url = baseUrl;
        info.title = data;
        info.mimeType = mimeType;
        info.encoding = encoding;
        info.referrer = historyUrl;
        pageEncoding = encoding;
        sendToCore(0x8b, 0, info);
    }

    public void loadNetErrInfoPage(String url) {
        sendToCore(570, 0, url);
    }

    public void postUrl(String url, byte[] postData) {
        PostUrlData data = new PostUrlData();
        data.url = url;
        data.postData = postData;
        sendToCore(0x84, 0, data);
    }

    public void postDataWithForm(String url, String boundary, java.util.Vector keys, java.util.Vector values) {
        // The core's frame posts the form (701): the boundary, the field names and their values.
        FormPostData data = new FormPostData();
        data.url = url;
        data.formData = boundary;
        data.encoding = keys;
        data.targetFrame = values;
        sendToCore(701, 0, data);
    }

    public void reload() {
        sendToCore(0x66, 0, null);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.reportLoadWithoutRenderer(getUrl(), false);
        }
    }

    public void stopLoading() {
        sendToCore(0x65, 0, null);
    }

    public boolean canGoBack() {
        return navCanGoBack;
    }

    public boolean canGoForward() {
        return navCanGoForward;
    }

    public boolean canGoBackOrForward(int steps) {
        WebBackForwardList list = callbackHandler.backForwardList;
        int index = list.getCurrentIndex() + steps;
        return index >= 0 && index < list.getSize();
    }

    public boolean canGoPrereadPage() {
        return navCanNavForward;
    }

    public void goBack() {
        sendToCore(0x6a, -1, null);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.goBackOrForwardWithoutRenderer(-1);
        }
    }

    public void goForward() {
        sendToCore(0x6a, 1, null);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.goBackOrForwardWithoutRenderer(1);
        }
    }

    public String getBackUrl() {
        WebHistoryItem item = currentHistoryItem(-1);
        return item != null ? item.getUrl() : null;
    }

    public String getForwardUrl() {
        WebHistoryItem item = currentHistoryItem(1);
        return item != null ? item.getUrl() : null;
    }

    public String getUrl() {
        WebHistoryItem item = currentHistoryItem(0);
        return item != null ? item.getUrl() : finishedUrl;
    }

    public String getOriginalUrl() {
        WebHistoryItem item = currentHistoryItem(0);
        return item != null ? item.getOriginalUrl() : finishedUrl;
    }

    public String getTitle() {
        WebHistoryItem item = currentHistoryItem(0);
        return item != null ? item.getTitle() : null;
    }

    public String getPageEncoding() {
        return pageEncoding;
    }

    /** The page's size in bytes, as the renderer counts it; the renderer is not in this build. */
    public int getPageSize() {
        return 0;
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE && getWindowVisibility() == View.VISIBLE;
    }

    public boolean isMobileType() {
        return webViewCore instanceof WebViewCoreEx && ((WebViewCoreEx) webViewCore).isMobileType();
    }

    public int getWebViewType() {
        return webViewType;
    }

    public void setWebViewType(int type) {
        webViewType = type;
        if (webViewCore != null) {
            webViewCore.sendMessage(919, type);
        }
    }

    public int getActiveLayoutStyle() {
        // The layout style the core last reported for the page.
        return webViewCore instanceof WebViewCoreEx ? ((WebViewCoreEx) webViewCore).getActiveLayoutStyle() : 0;
    }

    public com.MelvaLor.Public.Interface.IWebSettings getSettings() {
        return WebSettings.getInstance();
    }

    public com.MelvaLor.Public.Interface.IWebViewIME getIME() {
        return this instanceof WebViewEx ? ((WebViewEx) this).imeHandler : null;
    }

    public com.MelvaLor.Public.Interface.IHitTestResult getHitTestResult() {
        HitTestResult result = this instanceof WebViewEx ? ((WebViewEx) this).touchedNode : null;
        if (result == null) {
            result = new HitTestResult();
            result.resultExtra = new WebViewCore.HitTestResultExtra();
        }
        return result;
    }

    public com.MelvaLor.Public.Interface.IWindowFeatures getWindowFeatures() {
        return () -> windowFeatures.containsKey("url") ? windowFeatures.get("url") : getUrl();
    }

    public void setWindowFeature(String key, String value) {
        windowFeatures.put(key, value);
    }

    public com.MelvaLor.Public.Interface.IWebBackForwardList copyBackForwardList() {
        return callbackHandler.backForwardList;
    }

    public com.MelvaLor.Public.Interface.IWebBackForwardList saveState(android.os.Bundle outState) {
        WebBackForwardList list = callbackHandler.backForwardList;
        if (outState != null) {
            outState.putInt("index", list.getCurrentIndex());
            outState.putString("url", getUrl());
        }
        return list;
    }

    public com.MelvaLor.Public.Interface.IWebBackForwardList restoreState(android.os.Bundle inState) {
        String url = inState != null ? inState.getString("url") : null;
        if (url != null) {
            loadUrl(url);
        }
        return callbackHandler.backForwardList;
    }

    public Object getCurrentItemCustomData() {
        return itemCustomData.get(currentHistoryItem(0));
    }

    public Object getPreviousItemCustomData() {
        return itemCustomData.get(currentHistoryItem(-1));
    }

    public Object getNextItemCustomData() {
        return itemCustomData.get(currentHistoryItem(1));
    }

    public void setCurrentItemCustomData(Object data) {
        WebHistoryItem item = currentHistoryItem(0);
        if (item != null) {
            itemCustomData.put(item, data);
        }
    }

    public String getHttpsRemoteCertificate(String url) {
        return certificate != null ? certificate.toString() : null;
    }

    public String getFocusedNodeAnchorText() {
        return webKitHitTest != null ? webKitHitTest.mAnchorText : null;
    }

    public String getFocusedNodeImageUrl() {
        return webKitHitTest != null ? webKitHitTest.mImageUrl : null;
    }

    public String getFocusedNodeLinkUrl() {
        return webKitHitTest != null ? webKitHitTest.mLinkUrl : null;
    }

    public boolean handleBackKeyPressed() {
        // A full-screen plugin or video takes the back key first.
        if (isInFullScreenMode()) {
            dismissFullScreenMode();
            return true;
        }
        return false;
    }

    public boolean shouldShellIgnoreThisTouchEvent() {
        return pinching || scaleChanging;
    }

    public void cancelMultiTouchEventHandling() {
        pinching = false;
    }

    public boolean zoomIn() {
        return zoomManager.canZoomIn() && zoomManager.zoomByFactor(1.25f);
    }

    public boolean zoomOut() {
        return zoomManager.canZoomOut() && zoomManager.zoomByFactor(0.8f);
    }

    public boolean canZoomIn() {
        return zoomManager.canZoomIn();
    }

    public boolean canZoomOut() {
        return zoomManager.canZoomOut();
    }

    public boolean pageUp(boolean top, boolean animate) {
        if (top) {
            return setScrollPosition(getScrollX(), 0);
        }
        int h = getHeight();
        return pinScrollBy(0, h > 2 * PAGE_SCROLL_OVERLAP ? PAGE_SCROLL_OVERLAP - h : -h / 2, animate);
    }

    public boolean pageDown(boolean bottom, boolean animate) {
        if (bottom) {
            return setScrollPosition(getScrollX(), contentToViewDimension(contentHeight));
        }
        int h = getHeight();
        return pinScrollBy(0, h > 2 * PAGE_SCROLL_OVERLAP ? h - PAGE_SCROLL_OVERLAP : h / 2, animate);
    }

    public void pageFlippingStart(boolean forward) {
        if (forward) {
            pageDown(false, true);
        } else {
            pageUp(false, true);
        }
    }

    public void didAnimationRebound() {
        sendVisibleRect();
    }

    public int findAll(String find) {
        // The core finds the text (221), fills the record and wakes this thread; the view gets the
        // match rects (126).
        WebViewCore core = webViewCore;
        int count = 0;
        if (core != null && core.mNativeClass != 0) {
            FrameRecord record = new FrameRecord(getUrl());
            record.findText = find;
            synchronized (record) {
                core.sendMessage(221, record);
                try {
                    record.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                count = record.matchCount;
            }
            findRecord = record;
        } else if (core != null) {
            findRecord = core.findWithoutRenderer(getUrl(), find);
            count = findRecord.matchCount;
        }
        if (findListener != null) {
            findListener.onNavigationChanged(count);
        }
        return count;
    }

    public void findNext(boolean forward) {
        if (findRecord != null) {
            sendToCore(222, forward ? 1 : 0, findRecord);
        }
    }

    public void clearMatches() {
        // A find without a record clears the matches.
        findRecord = null;
        sendToCore(221, 0, null);
        invalidate();
    }

    /** The last find in page, which findNext moves on from. */
    FrameRecord findRecord;

    public void setFindListener(IWebViewU3.FindListener listener) {
        findListener = listener;
    }

    public boolean selectText() {
        // The core selects the word at the last hit point (214) and reports the selection back.
        WebViewCore core = webViewCore;
        if (webKitHitTest == null || core == null || core.mNativeClass == 0) {
            return false;
        }
        core.sendMessage(214, webKitHitTest.mHitTestX, webKitHitTest.mHitTestY);
        return true;
    }

    public void selectAll() {
        sendToCore(215, 0, null);
    }

    public void expandSelection() {
        sendToCore(556, 0, null);
    }

    public void selectionDone() {
        invalidate();
    }

    public String getSelection() {
        WebViewCore core = webViewCore;
        return core != null && core.mNativeClass != 0 ? core.nativeModifySelection(core.mNativeClass, 0, 0) : "";
    }

    public void paste(String text) {
        if (text != null) {
            sendToCore(212, 0, text);
        }
    }

    /**
     * A long press, as the platform times a finger held on the page: the renderer hit-tests the
     * point and answers with the hit test (131) and the long press (114), which long-clicks the
     * view for the shell; without it the core's stand-in answers (longPressWithoutRenderer).
     */
    @Override
    public boolean performLongClick(float x, float y) {
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.longPressWithoutRenderer(viewToContentX((int) x + getScrollX()), viewToContentY((int) y + getScrollY()));
            return true;
        }
        return super.performLongClick(x, y);
    }

    public void onContextMenuExpand(boolean expanded) {
        clickSuppressed = expanded;
    }

    public void moveCursorToTextInput(int direction) {
        sendToCore(911, direction, null);
    }

    public void notifyGetEditorContent() {
        // The core answers with the editor's content (callback 511).
        sendToCore(905, 0, null);
    }

    public boolean setEditorContent(String content) {
        if (content == null || webViewCore == null) {
            return false;
        }
        sendToCore(906, 0, content);
        return true;
    }

    public boolean setEditorContent(double value) {
        return setEditorContent(String.valueOf(value));
    }

    public void onListBoxCancel() {
        // -2 tells the core that no choice was made.
        sendToCore(0x7c, -2, null);
    }

    public void onSingleListBoxSelected(int index) {
        sendToCore(0x7c, index, null);
    }

    public void onMultiListBoxSelected(int count, android.util.SparseBooleanArray selected) {
        sendToCore(0x7b, count, selected);
    }

    public void clearFormData() {
        sendToCore(504, 0, null);
    }

    public void saveFormDataCallBack(boolean save) {
        sendToCore(530, save ? 1 : 0, null);
    }

    public void addJavascriptInterface(Object object, String name) {
        JsInterfaceData data = new JsInterfaceData();
        data.data = object;
        data.interfaceName = name;
        sendToCore(0x8a, 0, data);
    }

    public void setInjectJSListener(IWebViewU3.InjectJSListener listener, int types) {
        injectJSListener = listener;
        injectJSTypes = types;
        sendToCore(864, types, listener);
    }

    public void setSoftKeyboardListener(IWebViewU3.OnSoftKeyboardListener listener) {
        softKeyboardListener = listener;
    }

    public void setDownloadListener(com.MelvaLor.Public.Interface.IDownloadListener listener) {
        callbackHandler.downloadListener = listener;
    }

    public void setWebBackForwardListClient(com.MelvaLor.Public.Interface.IWebBackForwardListClient client) {
        callbackHandler.backForwardListClient = client;
    }

    public void setPictureCountListener(com.MelvaLor.Public.Interface.IPictureCountListener listener, int minWidth, int minHeight, int maxCount) {
        callbackHandler.pictureCountListener = listener;
        android.os.Message message = android.os.Message.obtain(null, 546, minWidth, minHeight);
        message.getData().putBoolean("hasListener", listener != null);
        message.getData().putInt("minPictureCount", maxCount);
        if (webViewCore != null) {
            webViewCore.sendMessage(message);
        }
    }

    public void setPictureInfoListener(com.MelvaLor.Public.Interface.IPictureInfoListener listener, int minWidth, int minHeight) {
        callbackHandler.pictureInfoListener = listener;
        android.os.Message message = android.os.Message.obtain(null, 545, minWidth, minHeight);
        message.getData().putBoolean("hasListener", listener != null);
        if (webViewCore != null) {
            webViewCore.sendMessage(message);
        }
    }

    public void setEmbeddedTitleBar(View titleBar) {
        if (embeddedTitleBar != null) {
            removeView(embeddedTitleBar);
        }
        embeddedTitleBar = titleBar;
        if (titleBar != null) {
            addView(titleBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        }
    }

    public void setInputEnhanceControllerHeight(int height) {
        if (this instanceof WebViewEx) {
            ((WebViewEx) this).inputBarHeight = height;
        }
    }

    public void resetCalcSipHeightStatus() {
        setInputEnhanceControllerHeight(0);
    }

    public void setPrivateBrowsing(boolean enabled) {
        privateBrowsing = enabled;
        sendToCore(601, enabled ? 1 : 0, null);
    }

    public void setSnapScreenPainting(boolean enabled) {
        snapScreenPainting = enabled;
    }

    public void onSettingsChange(String key) {
        sendToCore(600, 0, key);
    }

    public void onForegroundChanged(boolean foreground) {
        sendToCore(550, foreground ? 1 : 0, null);
    }

    public void onWindowCovered() {
        windowCovered = true;
        // The page is told it is out of sight (500, arg1 1) and back in sight (arg1 0).
        sendToCore(500, 1, null);
    }

    public void onWindowUncovered() {
        windowCovered = false;
        sendToCore(500, 0, null);
        invalidate();
    }

    public void enterMultiWindowMode() {
        multiWindowMode = true;
    }

    public void exitMultiWindowMode() {
        multiWindowMode = false;
        invalidate();
    }

    public void visibleRectChanged() {
        sendVisibleRect();
    }

    public void notifyShellStatus(int status, Object data) {
        shellStatus = status;
    }

    public void UpdateVisitedLink(String url) {
        sendToCore(311, 0, url);
    }

    public void clearXhtmlCache(String url) {
        sendToCore(511, 0, url);
    }

    public void saveSessionCookie() {
        sendToCore(855, 0, null);
    }

    public void savePageToDiskCache() {
        sendToCore(851, 0, null);
    }

    public void savePage(String path, String fileName, int storageType, int functionType) {
        SavePageRequest request = new SavePageRequest();
        request.pathName = path;
        request.fileName = fileName;
        request.pageStorageType = storageType;
        request.functionType = functionType;
        sendToCore(532, 0, request);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.savePageWithoutRenderer(request);
        }
    }

    public void savePagePicture(String path, String fileName, int functionType) {
        savePagePicture(path, fileName, null, functionType);
    }

    public void savePagePicture(String path, String fileName, String imageUrl, int functionType) {
        SavePictureRequest request = new SavePictureRequest();
        request.pathName = path;
        request.fileName = fileName;
        request.imageUrl = imageUrl;
        request.functionType = functionType;
        sendToCore(531, 0, request);
        if (imageUrl != null && webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.savePictureWithoutRenderer(request);
        }
    }

    public void saveAllPictureOfPictureMode(String path) {
        sendToCore(543, 0, path);
    }

    public boolean requestBackOrForwardPreview(int flag, boolean backward, boolean preSaveBuffer, Rect rect, android.graphics.Bitmap bitmap) {
        // The core draws the previous or next page into the bitmap (310); the client hears of it
        // through the callback handler (401).
        WebViewCore core = webViewCore;
        if (core == null || core.mNativeClass == 0 || !(backward ? canGoBack() : canGoForward())) {
            return false;
        }
        BackForwardPreviewRequest request = new BackForwardPreviewRequest();
        request.flag = flag;
        request.backward = backward;
        request.preSaveBuffer = preSaveBuffer;
        request.rect = rect;
        request.bitmap = bitmap;
        core.sendMessage(310, request);
        return true;
    }

    public void removeRequestBackOrForwardPreviewMessage() {
        if (webViewCore != null) {
            webViewCore.removeMessages(310);
        }
    }

    public boolean drawCurrentPreview(Rect source, Rect target, android.graphics.Bitmap bitmap) {
        return drawCurrentPreview(source, target, bitmap, true, 0);
    }

    public boolean drawCurrentPreview(Rect source, Rect target, android.graphics.Bitmap bitmap, boolean scale, int flag) {
        // The part source of the view, drawn into target of the bitmap.
        if (bitmap == null || source == null || target == null || source.isEmpty()) {
            return false;
        }
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.translate(target.left, target.top);
        if (scale) {
            canvas.scale((float) target.width() / source.width(), (float) target.height() / source.height());
        }
        canvas.translate(-source.left, -source.top);
        draw(canvas);
        return true;
    }

    public void requestAllIcons() {
        sendToCore(533, 0, null);
    }

    public void loadAndShowPicture(String url) {
        sendToCore(602, 0, url);
    }

    public void requestPictureByUrl(String url) {
        sendToCore(542, 0, url);
        if (webViewCore != null && webViewCore.mNativeClass == 0) {
            webViewCore.requestPictureWithoutRenderer(url);
        }
    }

    public void requestShowNextPicture(boolean preload) {
        sendToCore(541, preload ? 1 : 0, null);
    }

    public void requestShowPreviousPicture() {
        sendToCore(540, 0, null);
    }

    public void onExitPictureMode() {
        sendToCore(544, 0, null);
    }

    public void showPluginAds(java.util.Vector ads) {
        sendToCore(880, 0, ads);
    }

    public void checkPluginEnableStatusCallBack(String mimeType, int status) {
        sendToCore(563, status, mimeType);
    }

    public void downloadInstallPluginCallBack(String mimeType, int status) {
        sendToCore(561, status, mimeType);
    }

    public void verifyPluginCallBack(boolean verified, String mimeType, int status, String message) {
        android.os.Message msg = android.os.Message.obtain(null, 560, verified ? 1 : 0, status, mimeType);
        msg.getData().putString("signature", message);
        if (webViewCore != null) {
            webViewCore.sendMessage(msg);
        }
    }

    public void playPotentialFlashVideoCallback(int instanceId, int result) {
        if (webViewCore != null) {
            webViewCore.sendMessage(565, instanceId, result);
        }
    }

    // The view's side of the native core.

    static native void nativeClearView(int nativeClass);
    static native int nativeGetBlockLeftEdge(int nativeClass, float scale);

    native void nativeSetBaseLayer(int nativeClass, int layer);
    native boolean nativeTrimMemory(int nativeClass, boolean critical);
    native void prepareMediaLayer(int layerId);
    native void updateMediaLayerTexture(android.graphics.SurfaceTexture texture, int layerId);
    native void resetMediaLayer(int layerId);

    /** The renderer trims its caches for the level; the renderer is not in this build. */
    static void nativeOnTrimMemory(int level) {
    }
    static native void nativeDeleteTexture(int textureId, int target);
    static native void nativeMapLayerRect(int nativeClass, int layerId, Rect rect);
    static native void nativeSetVisibility(int nativeClass, boolean visible);
    static native void releaseNativeLayer(int nativeLayer);
    static native void enableNativeLayer(int nativeClass);
    native void nativeCreate(int coreClass, String drawableDir, boolean isHighEndDevice);
    native void nativeSetProperty(String key, String value);
    native boolean nativeIsAttachToUIContext(int layerId);

    // The view calls an override object may take over are public here, as IWebViewU3Override has
    // them; the web view's own handling is the view's.

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (videoScrollListener != null) {
            videoScrollListener.onOffset(l, t);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
