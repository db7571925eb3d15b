/*
 * Declares what a WebWindow's windowCallback field must provide. Because it extends
 * WebViewCallback, MenuPanelCallback, MenuStateListener, ShortcutListener and AddressBarListener,
 * an implementation must also supply all of their methods. Several methods take the WebWindow
 * concerned as an argument, so one listener can serve many windows and tell them apart. Others
 * report app lifecycle, toolbar, system-bar, full-screen and touch changes, or ask for state such
 * as loading, media playback or the current index.
 */
package com.uc.browser.webwindow;

import android.view.MotionEvent;

import com.uc.browser.launcher.widget.LauncherView;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.MenuStateListener;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.panel.shortcut.ShortcutListener;
import com.uc.widget.titlebar.AddressBarListener;

public interface WebWindowListener
    extends WebViewCallback, MenuPanelCallback, MenuStateListener, ShortcutListener, AddressBarListener {

    public abstract boolean isLoading();

    public abstract boolean getWebView();

    public abstract void clearCache();

    /** The page-load reminder is due (RemindScheduler through ToolbarCallback). */
    public abstract void handleRemind();


    public abstract void onTabsChanged();

    public abstract void onLayoutChanged();

    public abstract void onAppStartup();

    public abstract boolean getBooleanDispatchValue();

    public abstract void onWindowResumed();

    public abstract void onWindowEvent(int i, int j);

    public abstract void onRenderFinished();

    public abstract void onPageLoadTimeout();

    public abstract MenuPanelManager getPanelManager();

    public abstract LauncherView getLauncherModel();

    public abstract void postEvent1388();

    public abstract void showSystemUi();

    public abstract void hideSystemBar();

    public abstract void postEvent1401();

    public abstract void showSystemBar();

    public abstract void setPaused(boolean flag);

    public abstract boolean isErrorPageShown();

    public abstract void releaseResources();

    public abstract void onAppStopped();

    public abstract void clearWebHistory();

    public abstract void onUrlLoaded(String url);

    /**
     * Returns a String to the caller; the window passed first tells the implementation which page
     * made the call when several windows share one listener.
     */
    public abstract String handleJsBridgeCall(WebWindow webwindow, String callId, String param, String params[], String methodName);

    /**
     * Gets a hit-test result with the window and two strings; onContextMenuCreate below gets the
     * same hit-test type together with a ContextMenuAdapter.
     */
    public abstract void onContextMenuAction(HitTestInfo hittestinfo, WebWindow webwindow, String url, String desc);

    /**
     * WebWindowDownloadListener calls this only when the window's windowCallback is non-null. It
     * passes the values positionally in this order, dropping the fifth string of its ten-argument
     * event and appending the window itself, so reordering these parameters would swap values
     * there without a compile error.
     */
    public abstract void onDownloadRequested(String url, String ua, String contentDisposition, String mimeType, long contentLength, boolean toast,
            boolean isDialogRequired, String saveName, String extStr, WebWindow webwindow);

    /**
     * BarcodeResultCallback and PicViewCallback in this package implement BitmapCallback, whose
     * onBitmapReady receives the bitmap, a string and an int.
     */
    public abstract void registerHandler(String url, BitmapCallback cb);

    public abstract void showAppealUrl(WebWindow webwindow, int flag);

    public abstract void refreshCurrentWindow();

    public abstract boolean onInterceptTouchEvent(MotionEvent motionevent);

    public abstract void onWindowShown();

    public abstract void onMultiWindowChanged();

    public abstract void refreshFullScreenState();

    public abstract WebWindow switchWindow(boolean flag, boolean flag1);

    public abstract void dismissPanelOrWindow();

    public abstract void onBarHidden();

    public abstract void setToolbarVisible(boolean flag);

    public abstract boolean onTouchEvent(MotionEvent motionevent);

    public abstract boolean isToolbarHidden();

    public abstract void onContextMenuCreate(HitTestInfo hittestinfo, ContextMenuAdapter menuAdapter, String url);

    public abstract void setLocked(boolean flag);

    public abstract void updateBookmarkMenuItem();

    public abstract void onMenuClosed();

    public abstract void updateWindowIndex();

    public abstract void refreshWindowState(WebWindow webwindow);

    public abstract void shareCurrentPage();

    public abstract void setScreenSensorMode(int mode);

    public abstract boolean isMediaPlaying();

    public abstract void onAppBackground();

    public abstract void requestPluginInstall(WebViewController viewcontroller, String s);

    public abstract void showMenuExitPrompt(int i);

    public abstract void setVisible(boolean flag);

    public abstract void refresh();

    public abstract void updatePanelState();

    public abstract boolean canShare();

    public abstract void onWindowClosed(WebWindow webwindow);

    public abstract void onSettingsOpened();

    public abstract void releaseDevice();

    public abstract void onUrlChanged(String s);

    public abstract void setFullScreen(boolean flag);

    public abstract void setScrollable(boolean flag);

    public abstract void onNavigationBack();

    public abstract void updateStatusBarVisibility();

    public abstract void updateZoomWidget();

    public abstract void setNightMode(boolean flag);

    public abstract boolean handleBackKey();

    public abstract int getCurrentIndex();

    /** A back or forward swipe went through: the page moved along its history. */
    public abstract void onSwipeNavigation(int action);

    /** The page shown after a swipe has this icon. */
    public abstract void updateFavicon(String iconUrl);

    /** The page shown after a swipe in view has this address. */
    public abstract void updateUrl(WebViewController view, String url);
}
