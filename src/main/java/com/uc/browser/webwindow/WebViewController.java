package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3Called.InjectJSListener;
import com.MelvaLor.Public.Interface.IWebViewU3Called.OnSoftKeyboardListener;

import java.util.HashMap;
import java.util.Vector;

/**
 * Facade over one page view that the web window drives: navigation, history, preferences, cookies,
 * selection, zoom, drawing into bitmaps, and pause, show and destroy lifecycle. The core object
 * behind it is reachable through getCoreView, and callers talk to the page only through these
 * methods and the listeners set below.
 */
public interface WebViewController
{

    void clearFormData();

    View getView();

    void clearCache();

    void clearHistory();

    int getProgress();

    boolean isEnabled();

    void clearCaches();

    void pauseTimers();

    String getUserAgent();

    void resumeTimers();

    String getFaviconUrl();

    String getReferrer();

    boolean isEmpty();

    String getCookie();

    String getSelectedText();

    String getEncoding();

    int getCurrentIndex();

    String getLinkUrl();

    Object getCoreView();

    Object getTag();

    Object getJsObject();

    void resetState();

    void onDetachWindow();

    void onAttachWindow();

    boolean hasSelection();

    boolean isAttached();

    int getIntPref(String s);

    /**
     * saveState and restoreState work on the same Bundle, and each returns the back-forward list
     * as an adapter.
     */
    BackForwardListAdapter saveState(Bundle bundle);

    void setCheckedItems(int i, SparseBooleanArray sparsebooleanarray);

    void setLayoutParams(ViewGroup.LayoutParams layoutparams);

    void setBackForwardListClient(IWebBackForwardListClient iwebbackforwardlistclient);

    void setInjectJsListener(IWebViewU3Called.InjectJSListener iwebviewu3called$injectjslistener);

    void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener iwebviewu3called$onsoftkeyboardlistener);

    void loadPictureCount(PictureCountListener picturecountlistener, int i, int j, int k);

    void loadPictureInfo(PictureInfoListener pictureinfolistener, int i, int j);

    /**
     * The callback set here receives close, scroll, layout, URL override, destroy and ready
     * notifications, as declared in WebViewCallback.
     */
    void setController(WebViewCallback webviewcallback);

    void setChromeListener(ChromeEventListener chromeeventlistener);

    void setDownloadListener(WebDownloadListener webdownloadlistener);

    void setPageListener(PageListener pagelistener);

    void setFindResultListener(FindResultListener findresultlistener);

    void addJsObject(Object obj);

    void addNamedJsObject(Object obj, String s);

    void putIntPref(String s, int i);

    void putIntPrefWithTag(String s, int i, String s1);

    void putStringIntPref(String s, String s1, int i);

    void putStringIntRange(String s, String s1, int i, int j);

    void putStringsPref(String s, String s1, String s2, int i);

    void putPageInfo(String s, String s1, String s2, String s3, String s4);

    void setPageLists(String s, String s1, Vector vector, Vector vector1);

    void setHeaders(String s, HashMap hashmap);

    void setPostData(String s, byte abyte0[]);

    void setRecentPages(Vector vector);

    void setFlag(boolean flag);

    boolean canGoBack();

    boolean zoomTo(double d);

    boolean isIndexValid(int i);

    boolean captureRegion(int i, boolean flag, boolean flag1, Rect rect, Bitmap bitmap);

    boolean drawRegion(Rect rect, Rect rect1, Bitmap bitmap);

    /**
     * Same signature as WebViewCallback.shouldOverrideUrl, with the controller passed in alongside
     * the URL.
     */
    boolean shouldOverrideUrl(WebViewController webviewcontroller, String s);

    void focusView();

    boolean isPaused();

    void clearFocusView();

    boolean isDestroyed();

    int getContentWidth();

    void selectAll();

    void copySelection();

    void clearSelection();

    void scrollToTop();

    void scrollToBottom();

    void pageUp();

    void pageDown();

    void zoomIn();

    void zoomOut();

    void clearMatches();

    BackForwardListAdapter restoreState(Bundle bundle);

    void setCurrentIndex(int i);

    void removeJsObject(Object obj);

    void loadUrl(String s);

    void setIntValue(String s, int i);

    void setIntValueWithTag(String s, int i, String s1);

    boolean canGoForward();

    /**
     * Draws into the bitmap the caller supplies; the boolean result reports the outcome to the
     * caller.
     */
    boolean drawToBitmap(Rect rect, Rect rect1, Bitmap bitmap);

    boolean setEnabledFlag(boolean flag);

    void setTextZoom(int i);

    void loadData(String s);

    boolean isLoading();

    boolean setBoolPref(boolean flag);

    void refresh();

    void scrollToIndex(int i);

    void evaluateJs(String s);

    void setAutoPlay(boolean flag);

    Object getBackForwardList();

    String getPrefString(String s);

    void setProgressStep(int i);

    void setAutoSave(boolean flag);

    void stopLoading();

    void setReferrer(String s);

    void setJavaScriptEnabled(boolean flag);

    int getHeightPx();

    void setCookieEnabled(boolean flag);

    boolean hasPref(String s);

    Object getSettings();

    void setUserAgent(String s);

    void setLoadImages(boolean flag);

    void goBack();

    void setOriginalUrl(String s);

    void setAutoHide(boolean flag);

    String getUrl();

    void setCookie(String s);

    void setSecure(boolean flag);

    float getZoomScale();

    void setTitle(String s);

    void setFullscreen(boolean flag);

    HitTestInfo getHitTestInfo();

    void setNightMode(boolean flag);

    String getTitle();

    void setZoomEnabled(boolean flag);

    String getOriginalUrl();

    void goForward();

    void onPause();

    void onResume();

    void onHide();

    void onShow();

    void recycle();

    void destroyView();

    void onLowMemory();

    boolean isFullscreen();

    boolean isScrolling();

    boolean isReadMode();

    boolean hasFocusedInput();

    BackForwardListAdapter createSnapshot();
    void flush();
    View getContentView();
    int getLayerCount();
    void showProgress();
    void hideProgress();
    int indexOfPage(String text);
    boolean isDirty();
    boolean isReady();
    boolean isSameView(WebViewController controller, String url);
    boolean isShowing();
    void onError();
    void setScrollListener(FindResultListener listener);
    boolean isScaleAtLeast(double scale);
    boolean isSecure();
    boolean isVisible();
    void showSoftKeyboard();
    void hideSoftKeyboard();
    String getCurrentPageName();
    String getCurrentFavicon();
    WebSettingsManager getPageInfo();
    void enableZoom();
    void disableZoom();
    void setSaveFlag(boolean flag);
    void setPaused(boolean paused);
    void putIntPrefSecond(String key, int value);
    void putIntPrefWithTagSecond(String key, int value, String tag);
    void onNavigate();
    void setViewClientListener(WebDownloadListener listener);
    Object getJsBridge();
    void setSettingsListener(PageListener listener);
    void onStart();
    void onStop();
    boolean canZoom();
    void onReady();
    void onPageFinished();
    void onLoad();

    /** URL one step back in the history, or null when there is none. */
    String getLeftUrl();

    /** URL one step forward in the history, or null when there is none. */
    String getRightUrl();

    /** Answers the page's plugin check for mimeType: the pattern found and its message. */
    void notifyPluginResult(String mimeType, int pattern, String message);

    /** Answers the page's request to play a plugin's content: 1 when the plugin is enabled. */
    void notifyPluginPlay(String mimeType, int enabled);

    // ---- Page actions the host and its callbacks ask for, built on the members above. ----

    /** No-footmark (incognito) mode: the page keeps no form data. */
    default void setNoFootmark(boolean on) {
        setAutoSave(!on);
    }

    /** True while the page is scrolled to its top. */
    default boolean isAtTop() {
        return getScrollOffset() <= 0;
    }

    /** How far the page is scrolled down, in pixels. */
    default int getScrollOffset() {
        View view = getContentView();
        return view != null ? view.getScrollY() : 0;
    }

    /** A touch gesture begins on the page: a pending long press on it is dropped. */
    default void beginGesture() {
        View view = getContentView();
        if (view != null) {
            view.cancelLongPress();
        }
    }

    /** Loads again every image of the page whose address is the given one. */
    default void reloadImage(String url) {
        if (url != null) {
            evaluateJs("(function(u){var a=document.images;for(var i=0;i<a.length;i++){if(a[i].src==u){a[i].src='';a[i].src=u;}}})("
                    + org.json.JSONObject.quote(url) + ")");
        }
    }

    /** Free copy: the whole page text is selected, ready to copy. */
    default void enterFreeCopyMode() {
        selectAll();
    }



    /** Shows the error text in place of the page. */
    default void setErrorInfo(String info) {
        if (info != null) {
            loadData(info);
        }
    }

    /** True while the page shows an error in place of a web page. */
    default boolean isErrorPageShown() {
        String url = getUrl();
        return url != null && url.startsWith("ext:lp:lp_netErrorInfo");
    }

    /** Saves the page under the full path: the folder, then the file name. */
    default void saveTo(String fullPath) {
        java.io.File file = new java.io.File(fullPath);
        putStringIntRange(file.getParent(), file.getName(), 0, 0);
    }

    /** The text the user typed for the page goes into its focused input. */
    default void submitInput(String text) {
        evaluateJs("(function(t){var e=document.activeElement;if(e&&('value' in e)){e.value=t;}})("
                + org.json.JSONObject.quote(text == null ? "" : text) + ")");
    }

    /** The page's size in bytes as the core web view reports it, or -1 when it cannot. */
    default int getPageSize() {
        Object core = getCoreView();
        return core instanceof com.MelvaLor.Public.Interface.IWebViewU3
                ? ((com.MelvaLor.Public.Interface.IWebViewU3) core).getPageSize() : -1;
    }

    /** The file the page is cached in; page views that keep no cache file answer null. */
    default String getCachedFilePath(String url) {
        return null;
    }

    /** An active page runs; an inactive one pauses. */
    default void setActive(boolean active) {
        if (active) {
            onResume();
        } else {
            onPause();
        }
    }

    /** Writes the page's bytes (when given) to the file and shows that file. */
    default void loadData(String path, byte[] data) {
        if (path == null || path.trim().length() == 0) {
            return;
        }
        if (data != null) {
            java.io.FileOutputStream out = null;
            try {
                out = new java.io.FileOutputStream(path);
                out.write(data);
            } catch (java.io.IOException e) {
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
        }
        loadUrl(path.startsWith("file://") ? path : "file://" + path);
    }

    /** Before a region is captured for the swipe preview, the page's back/forward state is taken. */
    default void prepareSnapshot() {
        createSnapshot();
    }

    /** While the swipe preview shows, the page view under it is hidden. */
    default void setPreviewVisible(boolean visible) {
        View view = getContentView();
        if (view != null) {
            view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** The page address up to its last '/', against which the page's relative addresses resolve. */
    default String getBaseUrl() {
        String url = getUrl();
        if (url == null) {
            return null;
        }
        int scheme = url.indexOf("://");
        int slash = url.lastIndexOf('/');
        return slash > (scheme < 0 ? -1 : scheme + 2) ? url.substring(0, slash + 1) : url + "/";
    }
}
