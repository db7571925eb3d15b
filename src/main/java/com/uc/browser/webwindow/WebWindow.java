package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.stats.PageStatsTracker;
import com.uc.browser.homepage.HomePageBannerHost;
import com.uc.browser.webwindow.multiwindow.ToolBar;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowView;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerHost;
import com.uc.widget.banner.BannerManager;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.ExpandableBanner;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.titlebar.BaseTitleBar;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.banner.PromoteBanner;
import com.uc.widget.contextmenu.ContextMenuController;
import java.util.HashMap;
import java.util.Vector;

/**
 * One browser tab: a window that holds a page view (webView, made by WebWindowFactory) under a
 * title bar and over a toolbar, and reports to its controller through windowCallback.
 */
public class WebWindow extends WindowView {
    private static boolean webAppMode;

    private final HashMap<String, Object> extras = new HashMap<String, Object>();
    private final HashMap<Integer, View> banners = new HashMap<Integer, View>();
    /** Holds the shown banners so that a button's tap (BannerClickListener) reaches the banner's listener. */
    private final BannerManager bannerManager = new BannerManager(getContext(), new BannerHost() {
        public boolean addView(View view) {
            return true;
        }

        /** A listener's remove takes the banner's view off the window. */
        public boolean removeView2(View view) {
            banners.values().remove(view);
            removeView(view);
            isBannerViewShowing = !banners.isEmpty();
            return true;
        }

        public void restoreView(View view) {
        }
    });
    private final BackForwardListClient backForwardClient;
    private final WebWindowPageClient pageClient;
    private boolean fullScreen;
    private int windowCount;
    private AnimatedToolbar toolbarHost;
    private WindowInfo windowInfo;
    private View customView;
    private PanelStateListener customViewCallback;

    public WebWindow(Context context, WebWindowListener callback, WebWindowPageClient client2, WebWindowClient client, BackForwardListClient backForwardClient) {
        super(context, callback);
        this.windowCallback = callback;
        this.pageClient = client2;
        this.webViewListener = client;
        this.backForwardClient = backForwardClient;
        this.createdAt = System.currentTimeMillis();
        // The window is the frame its page and the swipe's preview panel (HorizonScroller) go in.
        this.contentContainer = this;
        // The base layer sits over the page and holds the add-on float views.
        this.baseLayer = new Prefs(context);
        this.contentLayer = this.baseLayer;
        addView(this.baseLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The home page's holder; its launcher view is attached when the home page shows.
        this.homePage = new HomePageBannerHost(context);
        // The layer of page buttons (full screen, stop, page up/down) and add-on views.

        this.toolbarLayer = new WebWindowToolbarLayer(context,
                callback instanceof WindowActionListener ? new LayerActions((WindowActionListener) callback) : null, this);
        addView(this.toolbarLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.toolbarView = this.toolbarLayer;
        // The title bar (address bar and progress) over the page.

        this.titleBar = new com.uc.widget.titlebar.TitleBarLayout(context);
        // Its taps (address or search part) and mode changes go to the window's callback, a AddressBarListener.
        this.titleBar.getAddressBar().listener = callback;
        addView(this.titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP));
        // The window's bottom toolbar (back, forward, menu, windows, home).

        this.toolbarHost = new WebWindowToolbar(context);
        // Its items go to the window's callback, and it starts in its first mode, the browse row; it
        // is toolbar_height tall, as the layers over the page leave it.
        if (callback instanceof com.uc.widget.toolbar.ToolbarListener) {
            this.toolbarHost.setListener((com.uc.widget.toolbar.ToolbarListener) callback);
        }
        this.toolbarHost.updateState(0, false);
        addView(this.toolbarHost, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) com.uc.util.hosts.ThemeResources.getDimension(com.MelvaLor.internet.org.R.dimen.toolbar_height), android.view.Gravity.BOTTOM));
    }

    /**
     * Makes the page view through WebWindowFactory and hands it this window's clients.
     */
    public void createWebView(boolean background) {
        webView = new WebWindowFactory(getContext()).create();
        pageWindow = webView;
        browserView = webView;
        webContainer = webView;
        webContent = webView;
        webView.setPageListener(pageClient);
        webView.setChromeListener((WebWindowClient) webViewListener);
        webView.setBackForwardListClient(backForwardClient);
        // The engine's download reports (a file the page links to) go to the controller.
        webView.setDownloadListener(new WebWindowDownloadListener(this));
        if (windowCallback != null) {
            webView.setController(windowCallback);
            // The page's JS bridge calls (UCShellJava.invoke, as the shell's own bridge view has)
            // go to the controller for this window.
            final WebWindowListener host = windowCallback;
            webView.addNamedJsObject(new ShellJsInterface((module, method, args, callback) ->
                    host.handleJsBridgeCall(this, module, method, args, getCurrentUrl())), "UCShellJava");
        }
        // Horizontal swipes between pages go through the window's scroller.
        gestureHelper = new HorizonScroller(getContext(), this, webView);
        // The page view goes under the window's other layers.

        View pageView = webView.getView();
        if (pageView != null && pageView.getParent() == null) {
            addView(pageView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (pageView != null) {
            pageView.setOnLongClickListener(view -> onPageLongClick());
            // Its touches record the finger (touchDownXY) for the long press's menu and the flights.
            pageView.setOnTouchListener(new WebWindowTouchListener(this));
        }
        wasInBackground = background;

    }

    /** JS bridges of this window's page, keyed by JsBridgeBase.appendWebViewId(name, this). */
    private final HashMap<String, JsBridgeBase> bridges = new HashMap<String, JsBridgeBase>();

    /** Attaches the named bridge to this window and keeps it for getBridge; a null bridge is skipped. */
    JsBridgeBase addJsInterface(String name, JsBridgeBase bridge) {
        if (bridge != null) {
            bridge.attach(this);
            JsBridgeBase old = bridges.put(JsBridgeBase.appendWebViewId(name, this), bridge);
            if (old != null && old != bridge) {
                old.detach();
            }
        }
        return bridge;
    }

    /**
     * A long press on the page: the controller fills the activity's context menu for what the
     * page's hit test found there (onContextMenuCreate, with the page's address) and takes its
     * items; the menu shows when it has any, at the finger (the page fills the window from its top left).
     */
    private boolean onPageLongClick() {
        if (webView != null && windowCallback instanceof ModelListener) {
            HitTestInfo hit = webView.getHitTestInfo();
            ContextMenuController menu = ((ModelListener) windowCallback).getContextMenuManager();
            menu.adapter.clear();
            if (hit != null) {
                windowCallback.onContextMenuCreate(hit, menu.adapter, getCurrentUrl());
            }
            if (menu.adapter.getCount() > 0) {
                menu.adapter.setTag(hit);
                menu.setPosition((int) touchDownXY[0], (int) touchDownXY[1]);
                menu.show(windowCallback);
            }
        }
        return true;
    }

    JsBridgeBase getBridge(String key) {
        return bridges.get(key);
    }

    public static void handleMultiTouch(WebWindow window, MotionEvent event) {
        if (window.webView != null && event.getPointerCount() > 1) {
            window.titleBarDragging = false;
        }
    }

    /** What the window shows (1 a web page rather than home), its page type, load mode and URL safety. */
    int displayState;
    int pageType;
    int loadMode;
    int urlSafeType;
    /** The file the page was saved to or loaded from. */
    String pageFile;
    boolean muted;
    boolean menuShown;
    boolean multiWindowShown;
    boolean panelEnabled = true;
    boolean splashShowing;
    boolean downloadModeShown;
    /** The last snapshot of the page, shown in the window list. */
    Bitmap preview;
    float accumulatedScroll;
    boolean active;
    String anchorText;
    Object asyncCallback;
    boolean autoLoaded;
    int backgroundState;
    String barcodeImageUrl;
    String barcodeResult;
    RelativeLayout baseLayer;
    /** The same layer as baseLayer, under the name the add-on float views use. */
    RelativeLayout contentLayer;
    View bottomPanel;
    /** The page view, under the names the host's page-info, selection and state code use. */
    WebViewController browserView;
    WindowTab configStore;
    public FrameLayout contentContainer;
    RelativeLayout contentLayout;
    long createdAt;
    boolean delayedInit;
    View detachedView;
    /** Where the page shown came from (a bookmark, the history...), as its load request said. */
    com.uc.framework.EntrySource entrySource;
    ExpandableBanner expandableBanner;
    Object fadeAnimator;
    HorizonScroller gestureHelper;
    public boolean hasHistory;
    boolean hidden;
    boolean hiddenMode;
    Runnable hideTitleBarRunnable;
    public WindowTab homeBarInfo;
    boolean homeNavigated;
    public HomePageBannerHost homePage;
    boolean homeRedirect;
    boolean homeRequested;
    boolean homeShown;
    View horizontalScrollView;
    boolean ignoreNextJsDialog;
    boolean inReaderMode;
    boolean inTextSelection;
    boolean isAttached;
    boolean isBannerViewShowing;
    boolean isBusy;
    boolean isClosing;
    boolean isFindBarShowing;
    boolean isForeground;
    boolean isHomeActionPending;
    boolean isLayoutBottom;
    boolean isNewWindow;
    boolean isOpening;
    boolean isPanelHiding;
    boolean isPanelShown;
    boolean isSpecialPage;
    boolean isTitleBarHiding;
    boolean isTitleBarShowing;
    boolean isVideoFullScreen;
    boolean isWebAppPage;
    String lastTitle;
    public View layer;
    boolean loadDone;
    boolean loaded;
    boolean loading;
    int loadingId;
    public boolean locked;
    Drawable maskDrawable;
    boolean maskRequested;
    boolean maskShown;
    String mimeType;
    public boolean navigating;
    boolean needsDismiss;
    boolean needsRefresh;
    boolean notHome;
    String originalUrl;
    FrameLayout overlayContainer;
    RemindScheduler pageLoadTracker;
    WebViewController pageWindow;
    Animation.AnimationListener panelAnimationListener;
    View panelView;
    PendingWindowCallback pendingCallback;
    boolean pendingFocus;
    boolean pendingHomeLoad;
    String pendingLoadUrl;
    Object pendingPayload;
    boolean pendingReturn;
    UrlLoadParams pendingState;
    boolean pendingStats;
    String pendingTitle;
    String pendingUrl;
    boolean pictureModeOn;
    HashMap pluginMap;
    long previousCreatedAt;
    int progressValue;
    boolean readModeFlag;
    boolean readModeRequested;
    RemindScheduler readModeTask;
    boolean reloadPending;
    boolean reportPageFinish;
    boolean restored;
    Bundle savedState;
    public boolean shellBackPressed;
    boolean showingCustomView;
    boolean statsPending;
    PageStatsTracker statsTracker = new PageStatsTracker();
    String statusLabel;
    WebWindowDialogs syncHandler;
    String syncReferrer;
    String syncTitle;
    String syncUrl;
    WindowTab tab;
    boolean thumbnailValid;
    boolean tiltToastSuppressed;
    boolean tipsSuppressed;
    public com.uc.widget.titlebar.TitleBarLayout titleBar;
    boolean titleBarDragEnabled;
    boolean titleBarDragging;
    public boolean titleBarIdle;
    TitleBarOffsetListener titleBarListener;
    boolean titleBarLocked;
    int titleBarOffset;
    boolean titleBarPending;
    boolean titleBarVisible;
    boolean titleShown;
    Object toolbar;
    boolean toolbarHidden;
    View toolbarLayer;
    boolean toolbarPending;
    View toolbarView;
    boolean toolbarVisible;
    public View toolbarWindow;
    boolean touchAtTitleBar;
    float[] touchDownXY = new float[2];
    boolean userRequested;
    boolean videoPlaying;
    int viewMode;
    boolean wasInBackground;
    WebViewController webContainer;
    WebViewController webContent;
    public WebViewController webView;
    Object webViewListener;
    public WebWindowListener windowCallback;
    FrameLayout windowContainer;
    WindowTab windowTab;
    WebWindowToolbar windowToolbar;
    int windowType;

    public void addBanner(PromoteBanner arg0, int arg1) {
        showBanner(arg0, arg1);
    }

    public void addBannerView(BannerItem arg0, int arg1) {
        showBanner(arg0, arg1);
    }

    public void addOverlayView(View arg0, int arg1) {
        if (overlayContainer == null) {
            overlayContainer = new FrameLayout(getContext());
            addView(overlayContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (arg1 >= 0 && arg1 <= overlayContainer.getChildCount()) {
            overlayContainer.addView(arg0, arg1);
        } else {
            overlayContainer.addView(arg0);
        }
    }

    public void applyDefaultSettings() {
    }

    /** The page's UI control parameters (extracted_novel_available, ...) are kept as the window's extras. */
    public void applyPageParams(HashMap arg0) {
        if (arg0 != null) {
            for (Object key : arg0.keySet()) {
                if (key instanceof String) {
                    extras.put((String) key, arg0.get(key));
                }
            }
        }
    }


    public void applyScrollSettings() {
    }

    public void applyState(int arg0, boolean arg1) {
        displayState = arg0;
        if (arg1) {
            invalidate();
        }
    }

    public boolean canAutoHideTitleBar() {
        return false;
    }

    /** Whether the page's history has a page behind: the page view's isReady, where both page views tell it. */
    public boolean canGoBack() {
        return webView != null && webView.isReady();
    }

    public boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }

    /** A window that shows the home page or no page yet takes a new address in place. */
    public boolean canLoadInPlace() {
        return isHomePageShowing() || getUrl() == null;
    }

    public boolean canResetZoom() {
        return webView != null && webView.getZoomScale() != 1.0f;
    }

    /** The banner waiting under the id (as ID_ELEVEN's web-app banner) is taken down. */
    public void cancelPendingAction(int arg0) {
        dismissBanner(arg0);
    }

    public void clearPictures() {
        resetPictureState();
    }

    public void collapseToolbar() {
        collapseToolbar(true);
    }

    /** A loaded or scrolled page folds the toolbar away in full screen; elsewhere it stays at the bottom. */
    public void collapseToolbar(boolean arg0) {
        if (isFullScreen()) {
            hideToolbar(arg0);
        }
    }

    /** Asks the page to count its pictures; the listener hears the count. */
    public Object countPictures(PictureCountListener arg0, int arg1, int arg2, int arg3) {
        if (webView != null && arg0 != null) {
            webView.loadPictureCount(arg0, arg1, arg2, arg3);
        }
        return webView;
    }

    public BannerBuilder createBanner(int arg0) {
        return bannerManager.createBanner(arg0);
    }

    public BannerBuilder createBannerBuilder(int arg0) {
        return createBanner(arg0);
    }

    public BannerBuilder createBannerParams(int arg0) {
        return createBanner(arg0);
    }

    public void decodeBarcode(String arg0, BarcodeResultCallback arg1) {
    }

    public void dismissBanner(int arg0) {
        bannerManager.remove(arg0, false, false);
        View view = banners.remove(Integer.valueOf(arg0));
        if (view != null) {
            removeView(view);
        }
        isBannerViewShowing = !banners.isEmpty();
    }

    public void dismissPanels() {
        handleOutsideTouch();
    }

    /** Saves the page's picture at the address into the folder under the name (as saveFile). */
    public void downloadFile(String arg0, String arg1, String arg2, int arg3) {
        saveFile(arg0, arg1, arg2, arg3);
    }

    public void drawContent(Canvas arg0) {
        View view = webView != null ? webView.getView() : null;
        if (view != null) {
            view.draw(arg0);
        }
    }

    public void drawOverlay(Canvas arg0) {
        if (overlayContainer != null) {
            overlayContainer.draw(arg0);
        }
    }

    public void drawToBitmap(Bitmap arg0, boolean arg1, boolean arg2) {
        if (arg0 != null) {
            draw(new Canvas(arg0));
        }
    }

    public void drawWebWindow(Canvas arg0) {
        draw(arg0);
    }

    public void endSelection() {
        inTextSelection = false;
        if (webView != null) {
            webView.clearSelection();
        }
    }

    /** Message 1552: the window goes to the home page unless it shows it already. */
    public void ensureHomePage() {
        if (!isHomePageShowing()) {
            showHomePage();
        }
    }

    /** The home page shows: the launcher view (made once, through the controller) over the base layer. */
    public void showHomePage() {
        homeShown = true;
        openUrl("", true);
        if (homePage.contentView == null && windowCallback != null) {
            homePage.contentView = windowCallback.getLauncherModel();
        }
        homePage.setContentAttached(View.VISIBLE, baseLayer);
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitBannerView() {
        hideBanner();
    }

    public void exitPictureMode() {
        if (webView != null) {
            webView.enableZoom();
        }
    }

    public void exitReadingMode() {
        inReaderMode = false;
    }

    public void exitVideoFullScreen() {
        isVideoFullScreen = false;
    }

    /** Asks the page's engine for the picture at the address; it comes back to the callback (receivePicture). */
    public void fetchImage(String arg0, PicViewCallback arg1) {
        if (webView != null && windowCallback != null) {
            windowCallback.registerHandler(arg0, arg1);
            webView.setOriginalUrl(arg0);
        }
    }

    /** The page view when it shows the named kind of document ("image_document": an image), else null. */
    public View findLayer(String arg0, int arg1) {
        if ("image_document".equals(arg0) && mimeType != null && mimeType.startsWith("image/")) {
            return getContentView();
        }
        return null;
    }


    public static String formatKb(float arg0) {
        return String.format(java.util.Locale.US, "%.1f", arg0);
    }

    public BannerBuilder getBanner(int arg0) {
        return createBanner(arg0);
    }

    public BannerBuilder getBannerBuilder(int arg0) {
        return createBanner(arg0);
    }

    public Object getChildWindow(String arg0, int arg1) {
        return null;
    }

    public View getContentView() {
        return webView != null ? webView.getView() : null;
    }

    public String getCurrentDescription() {
        return null;
    }

    public String getCurrentIconUrl() {
        return webView != null ? webView.getFaviconUrl() : null;
    }

    public HitTestInfo getCurrentNode() {
        return getHitTestResult();
    }

    /** The address the last finished load reported (updateSummary). */
    private String summary;

    public String getCurrentSummary() {
        return summary;
    }

    public String getCurrentTitle() {
        return getTitle();
    }

    /** The page view's address: its getFaviconUrl, where both page views give it. */
    public String getCurrentUrl() {
        return webView != null && webView.getFaviconUrl() != null ? webView.getFaviconUrl() : pendingLoadUrl;
    }

    public View getCurrentWebView() {
        return webView != null ? (View) webView.getCoreView() : null;
    }

    /** Settings of the page view, through which its render priority is set. */
    public WebSettingsManager getCurrentWebViewInfo() {
        return webView != null ? webView.getPageInfo() : null;
    }

    /** The title the window list shows: the home page has no page title or address, so it shows as the home page (1810). */
    public String getDisplayTitle() {
        return homeShown ? com.uc.util.hosts.ThemeResources.getString(1810) : getWindowTitle();
    }

    public String getDisplayUrl() {
        return getCurrentUrl();
    }

    public Object getExtra(String arg0, int arg1) {
        Object value = extras.get(arg0);
        return value != null ? value : Integer.valueOf(arg1);
    }

    public String getFocusedImageUrl() {
        HitTestInfo info = getHitTestResult();
        return info != null ? info.getImageUrl() : null;
    }

    public String getFocusedLinkUrl() {
        return webView != null ? webView.getLinkUrl() : null;
    }

    public HitTestInfo getHitTestResult() {
        return webView != null ? webView.getHitTestInfo() : null;
    }

    public String getLastModified() {
        return null;
    }

    private View loadingView;

    /** The spinner a video shows while it loads, made on first use. */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = new android.widget.ProgressBar(getContext());
        }
        return loadingView;
    }


    public String getPageTitle() {
        return getTitle();
    }

    /** The popups (banners) shown over this window's page, as a live view of them. */
    public static final class PopupManager {
        public final java.util.Collection<View> popups;

        PopupManager(java.util.Collection<View> popups) {
            this.popups = popups;
        }
    }

    private final PopupManager popupManager = new PopupManager(banners.values());

    public PopupManager getPopupManager() {
        return popupManager;
    }

    /** The window's id (its hash code), under which pages, bridges and shell commands name it. */
    public int getSecurityLevel() {
        return hashCode();
    }

    public String getSelectedText() {
        return webView != null ? webView.getSelectedText() : null;
    }

    /** The page's title that the title bar shows (openUrl); lastTitle holds a decoded barcode. */
    private String reportedTitle;

    /** The page view's title, else the one the title bar shows, else "" (the home page has none). */
    public String getTitle() {
        String title = webView != null ? webView.getTitle() : null;
        return TextUtils.isEmpty(title) ? (reportedTitle == null ? "" : reportedTitle) : title;
    }

    public com.uc.widget.titlebar.TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public int getTitleBarHeight() {
        return titleBar != null ? titleBar.getBarHeight() : 0;
    }

    public int getTitleBarHeight2() {
        return titleBar != null && titleBarVisible ? titleBar.getBarHeight() : 0;
    }

    public BaseTitleBar getTitleBarManager() {
        return titleBar;
    }

    private ToolBar toolBar;

    /** The window's tool bar, made on first use; it takes the enable state the host gives it. */
    public ToolBar getToolBar() {
        if (toolBar == null) {
            toolBar = new ToolBar(getContext(), null);
        }
        return toolBar;
    }

    public AnimatedToolbar getToolbar() {
        return toolbarHost;
    }

    /** The layer's floating download button, once placeDownloadButton made it. */
    public View getToolbarView() {
        return ((WebWindowToolbarLayer) toolbarLayer).downloadButton;
    }

    public String getUrl() {
        return getCurrentUrl();
    }

    public View getWebView() {
        return getCurrentWebView();
    }

    public String getWebViewId() {
        return webView != null ? String.valueOf(System.identityHashCode(webView)) : "";
    }

    public WebViewWrapper getWebViewWrapper() {
        return webView instanceof WebViewWrapper ? (WebViewWrapper) webView : null;
    }

    public WindowInfo getWindowInfo() {
        return windowInfo;
    }

    public String getWindowTitle() {
        String title = getTitle();
        return TextUtils.isEmpty(title) ? getCurrentUrl() : title;
    }

    /** One step back in the page's history: the page view's onReady, as both its kinds go back there (its goBack selects all in one). */
    public void goBack() {
        if (webView != null) {
            webView.onReady();
        }
    }

    /**
     * A touch outside the page's panel closes the panel; true when one was open and the touch is
     * used up by closing it.
     */
    public boolean handleOutsideTouch() {
        if (isPanelShown && panelView != null) {
            panelView.setVisibility(View.GONE);
            isPanelShown = false;
            return true;
        }
        return false;
    }

    /** Where the page asks the selection menu to show; the free menu is laid out again for it. */
    WebChromeClient.SelectionMenuPositionInfo selectionMenuPosition;

    void setSelectionMenuPosition(WebChromeClient.SelectionMenuPositionInfo position) {
        this.selectionMenuPosition = position;
        requestLayout();
    }

    /** A snapshot can be taken of a laid-out page that is not playing video full screen. */

    boolean canCapture() {
        return webView != null && !isVideoFullScreen && getWidth() > 0 && getHeight() > 0;
    }

    /** The menu panel's showing state, as the host copies it from panel 2. */
    void setPanelShowing(boolean shown) {
        isPanelShown = shown;
    }


    public void handleUrl(String arg0) {
        loadUrl(arg0);
    }

    public boolean hasHomePage() {
        return homePage != null;
    }

    public void hideAddressBar(boolean arg0) {
    }

    public void hideBanner() {
        for (Integer id : new java.util.ArrayList<Integer>(banners.keySet())) {
            dismissBanner(id.intValue());
        }
    }

    /** Shows a page's full-screen view (a video) over this window and tells its callback. */
    public void showCustomView(View view, PanelStateListener callback, int orientation) {
        hideCustomView();
        customView = view;
        customViewCallback = callback;
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onShow();
        }
    }

    public void hideCustomView() {
        View view = customView;
        if (view != null) {
            customView = null;
            removeView(view);
            if (customViewCallback != null) {
                customViewCallback.onHide();
                customViewCallback = null;
            }
        }
    }

    public void hideFindBar() {
        isFindBarShowing = false;
        if (findBar != null) {
            findBar.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.clearMatches();
        }
    }

    public void hideFloatingBar(boolean arg0) {
    }

    /** The free (text selection) menu, made on first use in the base layer. */
    private FloatingToolbar freeMenu;

    public void hideFreeMenu() {
        if (freeMenu != null) {
            freeMenu.setVisibility(View.GONE);
        }
    }

    public void hideManageDoneBar() {
    }

    public void hideMenuBar() {
    }

    public void hideTitleBar(boolean arg0) {
        titleBarVisible = false;
        if (titleBar != null && !titleBarLocked) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void hideTitleBarNow() {
        hideTitleBar(false);
    }

    public void hideToolbar(boolean arg0) {
        toolbarHidden = true;
        toolbarVisible = false;
        if (toolbarHost != null) {
            toolbarHost.hideAnimated(arg0);
        }
    }

    public void hideToolbarDelayed(long arg0) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hideToolbar(true);
            }
        }, arg0);
    }

    public void incrementLaunchCount() {
    }

    /** arg0: the window opens on the home page (message 1835's loadHomePage), which is shown. */
    public void init(boolean arg0, boolean arg1) {
        isLayoutBottom = !arg0;
        toolbarPending = arg1;
        if (arg0) showHomePage();
    }

    public void initWebView() {
        if (webView == null) {
            createWebView(wasInBackground);
        }
    }

    public boolean isAddressBarFloating() {
        return false;
    }

    public boolean isAppInfoPageClosed() {
        return false;
    }

    public boolean isBannerShown() {
        return !banners.isEmpty();
    }

    public boolean isBusy() {
        return isBusy;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isFullscreenMode() {
        return fullScreen;
    }

    /** Shows the home page and loads nothing: such a window can be reused as it is. */
    public boolean isHomeAndIdle() {
        return isHomePageShowing() && !isLoading();
    }

    public boolean isHomePage() {
        return homeShown;
    }

    public boolean isHomePageShowing() {
        return homeShown;
    }

    public boolean isHomeShown() {
        return homeShown;
    }

    public boolean isInHomePage() {
        return homeShown;
    }

    public boolean isInReadingMode() {
        return inReaderMode;
    }

    public boolean isLoading() {
        return webView != null ? webView.isLoading() : loading;
    }

    public boolean isLocalOrHomeUrl() {
        String url = getCurrentUrl();
        return homeShown || url == null || url.startsWith("file://") || url.startsWith("ext:");
    }

    public boolean isMaxZoom() {
        return false;

    }

    public boolean isModeActive() {
        return false;
    }

    public static boolean isOrientationUnlocked() {
        return false;
    }

    public boolean isPanelPinned() {
        return false;
    }

    public boolean isReadModeOn() {
        return inReaderMode;
    }

    public boolean isRefreshable() {
        return !isLocalOrHomeUrl();
    }

    public boolean isReturnToHomeAvailable() {
        return hasHistory && !canGoBack();
    }

    private boolean selectedInWindowMode;

    public boolean isSelectedInWindowMode() {
        return selectedInWindowMode;
    }

    public boolean isTitleBarPinned() {
        return titleBarLocked;
    }

    public boolean isToolbarAnimating() {
        return false;
    }

    public boolean isToolbarHidden() {
        return toolbarHidden;
    }

    public boolean isToolbarShown() {
        return !toolbarHidden;
    }

    public static boolean isWebAppMode() {
        return webAppMode;
    }

    public boolean isWebViewPartlyScrolled() {
        return webView != null && webView.getScrollOffset() > 0;
    }

    public boolean isZoomable() {
        return webView != null;
    }

    /** Loads data under a base url; WebViewController.putPageInfo hands it to the engine. */
    public void loadContent(String arg0, String arg1, String arg2, String arg3, String arg4) {
        if (webView != null) {
            webView.putPageInfo(arg0, arg1, arg2, arg3, arg4);
        }
    }

    public void loadImage(String arg0, BitmapCallback arg1) {
    }

    public void loadRequest(String arg0, UrlLoadParams arg1) {
        loadUrl(arg0, arg1);
    }

    public void loadText(String arg0) {
        if (webView != null) {
            webView.loadData(arg0);
        }
    }

    /** Loads url as the request asks: its referrer is sent, and its toolbar setting applied. */
    public void loadUrl(String url, UrlLoadParams params) {
        pendingState = params;
        if (params != null) {
            entrySource = new com.uc.framework.EntrySource(params.source);
            if (webView != null && !TextUtils.isEmpty(params.referrer)) {
                webView.setReferrer(params.referrer);
            }
            if (params.hideToolbar) {
                showToolbar(false);
            }
        }
        loadUrl(url);
    }

    public void loadUrl(String arg0) {
        if ("ext:lp:home".equalsIgnoreCase(arg0)) {
            showHomePage();
            return;
        }
        if (homeShown) {
            homeShown = false;
            homePage.setContentAttached(View.GONE, baseLayer);
        }
        pendingLoadUrl = arg0;
        // The page view is made when the window first loads a page.
        initWebView();
        if (webView != null) {

            webView.loadUrl(arg0);
        }
    }

    public void loadUrlWithExtras(String arg0, String arg1, Vector arg2, Vector arg3) {
        if (webView != null) {
            HashMap<String, String> headers = new HashMap<String, String>();
            for (int i = 0; i < arg2.size() && i < arg3.size(); i++) {
                headers.put(String.valueOf(arg2.get(i)), String.valueOf(arg3.get(i)));
            }
            webView.setReferrer(arg1);
            webView.setHeaders(arg0, headers);
        }
        loadUrl(arg0);
    }

    public void loadUrlWithParams(String arg0, UrlLoadParams arg1) {
        loadRequest(arg0, arg1);
    }

    public void loadWithRequest(String arg0, UrlLoadParams arg1) {
        loadRequest(arg0, arg1);
    }

    public void markSelectedInWindowMode() {
        selectedInWindowMode = true;
    }

    public boolean needsRelayout() {
        return needsRefresh;
    }

    public BannerBuilder newBanner(int arg0) {
        return createBanner(arg0);
    }

    public BannerBuilder newBannerBuilder(int arg0) {
        return createBanner(arg0);
    }

    public void notifyLoadStart(String arg0) {
        pendingLoadUrl = arg0;
        loading = true;
        loadDone = false;
    }

    public void notifyPageChanged() {
        thumbnailValid = false;
        invalidate();
    }

    public void onActivate() {
        active = true;
        isForeground = true;
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onBarAnimationStart() {
    }

    /** While the page's context menu shows, the page view takes it as expanded (setLoadImages hands on onContextMenuExpand). */
    public void onContextMenuHide() {
        if (webView != null) {
            webView.setLoadImages(false);
        }
    }

    public void onContextMenuShow() {
        if (webView != null) {
            webView.setLoadImages(true);
        }
    }

    public void onDeactivate() {
        active = false;
        isForeground = false;
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onDetachedViewRemoved() {
    }

    /** The find bar over the toolbar: previous and next match (the page's findNext, setFlag) and close. */
    private android.widget.LinearLayout findBar;

    public void onFindResultsFound() {
        isFindBarShowing = true;
        if (findBar == null) {
            findBar = new android.widget.LinearLayout(getContext());
            int[] words = {com.MelvaLor.internet.org.R.string.find_bar_previous,
                    com.MelvaLor.internet.org.R.string.find_bar_next, com.MelvaLor.internet.org.R.string.find_bar_close};
            for (int i = 0; i < words.length; i++) {
                final int which = i;
                android.widget.Button button = new android.widget.Button(getContext());
                button.setText(words[i]);
                button.setOnClickListener(view -> {
                    if (which == 2) {
                        hideFindBar();
                    } else if (webView != null) {
                        webView.setFlag(which == 1);
                    }
                });
                findBar.addView(button, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            }
            addView(findBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
        ((FrameLayout.LayoutParams) findBar.getLayoutParams()).bottomMargin = isToolbarShown() ? toolbarHost.getHeight() : 0;
        findBar.setVisibility(View.VISIBLE);
        findBar.bringToFront();
    }

    public void onFlyerOpened() {
    }

    public void onLoadFinishedUi() {
    }

    /** A page starts (WebWindowPageClient.onPageStarted): the title bar shows its address until the page reports its title. */
    public void onPageLoaded() {
        openUrl(getCurrentUrl(), false);
        loading = false;
        loaded = true;
        loadDone = true;
    }

    public void onResumeLayout() {
        requestLayout();
    }

    public void onTitleBarIdle() {
    }

    public void onWindowIndexChanged(int arg0) {
        setWindowCount(arg0);
    }

    /**
     * The page's title (arg1: none, the bar's own hint) shows in the title bar and names the
     * window's tab, which the window list and the add-bookmark dialog read.
     */
    public void openUrl(String arg0, boolean arg1) {
        reportedTitle = arg1 ? null : arg0;
        titleBar.setAddressText(arg0, arg1);
        if (homeBarInfo != null) {
            homeBarInfo.title = arg1 ? getDisplayTitle() : arg0;
            homeBarInfo.notifyChanged();
        }
    }

    public void pageDown(boolean arg0) {
        if (webView != null) {
            if (arg0) {
                webView.scrollToBottom();
            } else {
                webView.pageDown();
            }
        }
    }

    public void pageUp(boolean arg0) {
        if (webView != null) {
            if (arg0) {
                webView.scrollToTop();
            } else {
                webView.pageUp();
            }
        }
    }

    public void postForm(String arg0, String arg1, Vector arg2, Vector arg3) {
        if (webView != null) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < arg2.size() && i < arg3.size(); i++) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(Uri.encode(String.valueOf(arg2.get(i)))).append('=').append(Uri.encode(String.valueOf(arg3.get(i))));
            }
            webView.setReferrer(arg1);
            webView.setPostData(arg0, body.toString().getBytes());
        }
        loadUrl(arg0);
    }

    public void postUrl(String arg0, String arg1, Vector arg2, Vector arg3) {
        postForm(arg0, arg1, arg2, arg3);
    }

    public void prepareSnapshot(Bitmap arg0, boolean arg1, boolean arg2) {
        drawToBitmap(arg0, arg1, arg2);
    }

    public void prepareSnapshot(boolean arg0) {
        if (webView != null) {
            webView.prepareSnapshot();
        }
        thumbnailValid = false;
    }

    /** Asks the page for its pictures' information; the listener hears the answer. */
    public void queryPictures(PictureInfoListener listener, int arg1, int arg2) {
        if (webView != null && listener != null) {
            webView.loadPictureInfo(listener, arg1, arg2);
        }
    }


    public void recordHomePageLoad() {
    }

    public static void recordTouchDown(WebWindow arg0, float arg1, float arg2) {
        arg0.touchDownXY[0] = arg1;
        arg0.touchDownXY[1] = arg2;
    }

    public void recordTouchPosition(float arg0, float arg1) {
        touchDownXY[0] = arg0;
        touchDownXY[1] = arg1;
    }

    /** The page loads again (WebViewController's onStop is the member that reloads; its refresh destroys the view). */
    public void refresh() {
        if (webView != null) {
            webView.onStop();
        }
    }

    public void refreshBanners() {
        requestLayout();
    }

    public void refreshHomePage() {
        homePage.refreshContent();
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void refreshLayout(boolean arg0) {
        requestLayout();
    }

    public void refreshPage() {
        refresh();
    }

    public void reloadCurrentPage() {
        refresh();
    }

    public void reloadPage() {
        refresh();
    }

    /** The popup over the page (the selection menu) goes away. */
    public void removeTopPopup() {
        hideFreeMenu();
    }

    public void resetLoadingState() {
        loading = false;
        loadDone = false;
        progressValue = 0;
    }

    public void resetPictureState() {
        pictureModeOn = false;
    }

    public void resetProgress() {
        updateProgress(0);
    }

    public void resetTitleBar() {
    }

    public void resetZoom() {
        if (webView != null) {
            webView.zoomTo(1.0d);
        }
    }

    public void resumeRendering() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void saveFile(String arg0, String arg1, String arg2, int arg3) {
        if (webView != null) {
            webView.putStringsPref(arg0, arg1, arg2, arg3);
        }
    }

    public void savePage(String arg0, String arg1, int arg2, int arg3) {
        if (webView != null) {
            webView.putStringIntRange(arg0, arg1, arg2, arg3);
        }
    }

    public void saveToPath(String arg0, String arg1, int arg2) {
        if (webView != null) {
            webView.putStringIntPref(arg0, arg1, arg2);
        }
    }

    public void scheduleHideTitleBar(boolean arg0, long arg1) {
        final boolean animate = arg0;
        removeCallbacks(hideTitleBarRunnable);
        hideTitleBarRunnable = new Runnable() {
            @Override
            public void run() {
                hideTitleBar(animate);
            }
        };
        postDelayed(hideTitleBarRunnable, arg1);
    }

    public void setBarLocked(boolean arg0) {
        titleBarLocked = arg0;
    }

    public void setBarUnlocked(boolean arg0) {
        titleBarLocked = !arg0;
    }

    public void setCurrentUrl(String url) {
        pendingLoadUrl = url;
    }

    /** 1: full screen, the title bar and the toolbar hide; 0: both show again. */
    public void setDisplayMode(byte arg0) {
        setFullScreen(arg0 == 1);
        if (fullScreen) {
            hideTitleBar(false);
            hideToolbar(false);
        } else {
            showTitleBar(0);
            showToolbar(false);
        }
    }

    public void setDisplayState(int arg0) {
        displayState = arg0;
    }

    public void setDownloadModeShown(boolean arg0) {
        downloadModeShown = arg0;
    }

    public void setEntryVisible(WindowEntryType arg0, boolean arg1) {
    }

    public void setExtra(String arg0, Boolean arg1) {
        extras.put(arg0, arg1);
    }

    public void setFullScreen(boolean arg0) {
        fullScreen = arg0;
        if (webView != null) {
            webView.setFullscreen(arg0);
        }
    }

    public void setInBackground(boolean arg0) {
        wasInBackground = arg0;
    }

    public void setInitialUrl(String arg0) {
        pendingLoadUrl = arg0;
    }

    public void setLoadMode(int arg0) {
        loadMode = arg0;
    }

    public void setLoaded(boolean arg0) {
        loaded = arg0;
    }

    public void setLocked(boolean arg0) {
        locked = arg0;
    }

    /** The menu brings both bars in full screen (WebWindowHost.showBottomPanel); they hide again as it closes. */
    public void setMenuShowing(boolean arg0) {
        menuShown = arg0;
        if (!arg0 && fullScreen) {
            setDisplayMode((byte) 1);
        }
    }

    public void setMenuShown(boolean arg0) {
        menuShown = arg0;
    }

    public void setMode(int arg0) {
        viewMode = arg0;
    }

    public void setMultiWindowListShowing(boolean arg0) {
        multiWindowShown = arg0;
    }

    public void setMultiWindowShown(boolean arg0) {
        multiWindowShown = arg0;
    }

    public void setMuted(boolean arg0) {
        muted = arg0;
    }

    public void setNeedRefresh(boolean arg0) {
        needsRefresh = arg0;
    }

    public void setPageFile(String arg0) {
        pageFile = arg0;
    }

    public void setPageType(int arg0) {
        pageType = arg0;
    }

    public void setPanelEnabled(boolean arg0) {
        panelEnabled = arg0;
    }

    public void setPreloadReadMode(boolean arg0) {
        readModeRequested = arg0;
    }

    public void setPreview(Bitmap arg0) {
        preview = arg0;
        thumbnailValid = arg0 != null;
    }

    public void setReadMode(boolean arg0) {
        inReaderMode = arg0;
    }

    public void setReady(boolean arg0) {
        loaded = arg0;
    }

    public void setRefreshPending(boolean arg0) {
        reloadPending = arg0;
    }

    /** The page's URL safety (10 unchecked, else the https check result); the window's id stays. */
    public void setSecurityLevel(int arg0) {
        urlSafeType = arg0;
    }

    public void setSelectionMode(boolean arg0) {
        inTextSelection = arg0;
    }

    public void setSnapshot(Bitmap arg0, boolean arg1, boolean arg2) {
        setPreview(arg0);
    }

    public void setSplashShowing(boolean arg0) {
        splashShowing = arg0;
    }

    /** The title bar shows the text (an upload's progress) in place of the page's title. */
    public void setTitleText(String arg0) {
        titleBar.setAddressText(arg0, false);
    }

    public void setUrlSafeType(int arg0) {
        urlSafeType = arg0;
    }

    public void setVideoFullScreen(boolean arg0) {
        isVideoFullScreen = arg0;
    }

    public void setViewMode(byte arg0) {
        viewMode = arg0;
    }

    public void setViewMode(int arg0) {
        viewMode = arg0;
    }

    /** The toolbar's Windows button shows the count. */
    public void setWindowCount(int arg0) {
        windowCount = arg0;
        if (toolbarHost != null) {
            toolbarHost.getGroupAt(0).setSelectedWinNum(arg0);
        }
    }

    /**
     * While a panel shows, every window shows (arg0); once it hides, only the one the host keeps
     * (arg1, the current window) stays: the menu's or window list's close leaves the page shown.
     */
    public void setWindowShown(boolean arg0, boolean arg1) {
        setVisibility(arg0 || arg1 ? View.VISIBLE : View.GONE);
    }

    public void showBanner(BannerItem arg0, int arg1) {
        final int id = arg0.bannerId;
        dismissBanner(id);
        if (arg0.view != null) {
            banners.put(Integer.valueOf(id), arg0.view);
            bannerManager.banners.add(arg0);
            // Full width and its own height at the bottom, over a shown toolbar, as the banner host (ViewLayoutCallback) places it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
            params.bottomMargin = isToolbarShown() ? toolbarHost.getHeight() : 0;
            addView(arg0.view, params);
            isBannerViewShowing = true;
            if (arg1 > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissBanner(id);
                    }
                }, arg1);
            }
        }
    }

    public void showCloseMenuItem() {
    }

    public void showErrorInfo() {
    }

    /** Shows the selection menu with the default buttons, centred over the page. */
    public void showFreeMenu() {
        if (freeMenu == null) {
            freeMenu = new FloatingToolbar(getContext());
            freeMenu.setItems(FloatingToolbar.defaultButtons);
            // A tap on copy, search, share or select-all goes to the controller's selection action.
            if (windowCallback instanceof WebWindowHost) {
                final WebWindowHost host = (WebWindowHost) windowCallback;
                freeMenu.itemListener = item -> host.onSelectionAction(item.id);
            }
            RelativeLayout.LayoutParams params = freeMenu.getDefaultLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            baseLayer.addView(freeMenu, params);
        }
        freeMenu.setVisibility(View.VISIBLE);
        freeMenu.bringToFront();
    }

    public void showManageDoneBar() {
    }

    public void showMenuBar() {
    }

    /** Opens the page menu through the host's menu panel. */
    public void showPageMenu(boolean arg0) {
        if (windowCallback instanceof WebWindowHost) {
            ((WebWindowHost) windowCallback).getMenuProvider().showMenu();
        }
    }

    public void showPictures() {
    }

    public void showReadModeItem() {
    }

    public void showStatsDialog(StatsDialogListener arg0) {
    }

    public void showTitleBar(BannerItem arg0, int arg1) {
        showBanner(arg0, arg1);
    }

    public void showTitleBar(long arg0) {
        removeCallbacks(hideTitleBarRunnable);
        titleBarVisible = true;
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void showToolbar(boolean arg0) {
        toolbarHidden = false;
        toolbarVisible = true;
        if (toolbarHost != null) {
            toolbarHost.showAnimated(arg0);
        }
    }

    public void startDownload(String arg0, String arg1, String arg2, int arg3) {
        if (webView != null) {
            webView.putStringsPref(arg0, arg1, arg2, arg3);
        }
    }

    public void startDownload(String arg0, String arg1, int arg2) {
        if (webView != null) {
            webView.putStringIntPref(arg0, arg1, arg2);
        }
    }

    /** The back/forward list changed: the toolbar shows its items again. */
    public void updateBackButton() {
        updateToolBar();
    }

    public void updateFootmarkButtons() {
    }

    public void updateProgress(int arg0) {
        progressValue = arg0;
        if (titleBar != null) {
            titleBar.setProgress(arg0 / 100.0f);
        }
    }

    public static void updateRating() {
    }

    public void updateReadModeState(String arg0) {
    }

    public void updateReaderMode() {
    }

    public void updateSummary(String arg0) {
        summary = arg0;
    }

    /** The toolbar shows the window's current state again. */
    public void updateToolBar() {
        if (toolbarHost != null) {
            toolbarHost.refresh();
        }
    }

    /** The zoom buttons show while the zoom widget setting is on and the page is in zoom mode. */
    public void updateZoomWidget() {
        if (toolbarLayer instanceof WebWindowToolbarLayer) {
            com.uc.widget.ZoomControl zoomWidget = ((WebWindowToolbarLayer) toolbarLayer).getZoomWidget();
            zoomWidget.setVisibility(com.MelvaLor.model.SettingModel.getBooleanValueByKey("IsShowZoomWidget")
                    && com.MelvaLor.model.SettingModel.isZoomModel() ? View.VISIBLE : View.INVISIBLE);
            zoomWidget.refreshButtons();
        }
    }


    /**
     * The layer's actions go to the host, but its zoom buttons to this page: the layer calls
     * isLoading to zoom in and getWebView to ask whether the page can zoom in further, names the
     * host holds for other answers (WebWindowListener).
     */
    private final class LayerActions implements WindowActionListener {
        private final WindowActionListener host;

        LayerActions(WindowActionListener host) {
            this.host = host;
        }

        public void refresh() { host.refresh(); }
        public void stopLoading() { host.stopLoading(); }
        public void setToolbarVisible(boolean visible) { host.setToolbarVisible(visible); }
        public void openRefreshTimer() { host.openRefreshTimer(); }
        public void onControlLayerTouched() { host.onControlLayerTouched(); }
        public void onPageButtonLongClick(boolean up) { host.onPageButtonLongClick(up); }
        public boolean isLoading() { zoomIn(); return webView != null; }
        public boolean getWebView() { return webView != null && webView.hasSelection(); }
        public boolean canZoomOut() { return webView != null && webView.isEnabled(); }
        public void zoomOut() { WebWindow.this.zoomOut(); }
        public void setFullScreen(boolean fullScreen) { host.setFullScreen(fullScreen); }
        public void showBar() { host.showBar(); }
    }

    public void zoomIn() {
        if (webView != null) {
            webView.zoomIn();
        }
    }

    public void zoomOut() {
        if (webView != null) {
            webView.zoomOut();
        }
    }
}
