/*
 * Adapts a CoreWebView to the WebViewController interface by forwarding calls to the wrapped view.
 * Many members are empty or return a fixed false, null, 0, "" or true. Several forward to a
 * WebView call whose name differs from the member's, for example isEmpty zooms out and onStart
 * goes forward. URL interception runs through CoreWebView.handleUrl, so the callback given to
 * setController decides for loadUrl, isSameView and shouldOverrideUrl. destroyView and onResume
 * switch the view's scrollable flag and its embedded title bar.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3Called.InjectJSListener;
import com.MelvaLor.Public.Interface.IWebViewU3Called.OnSoftKeyboardListener;

import java.util.HashMap;
import java.util.Vector;

/**
 * A simple WebView wrapper.
 */
public final class WebViewWrapper implements WebViewController {

    /**
     * Set once by the constructor; every member except isBlank uses it without a null check.
     */
    private CoreWebView webView;

    @Override
    public final boolean hasPref(String string) {
        return true;
    }

    @Override
    public final boolean isScaleAtLeast(double d) {
        return true;
    }

    @Override
    public final boolean isFullscreen() {
        return false;
    }

    @Override
    public final boolean hasSelection() {
        return false;
    }

    @Override
    public final boolean isSameView(WebViewController controller, String url) {
        // Returns false until setController supplies a callback, because handleUrl needs
        // scrollListener.
        return this.webView.handleUrl(controller, url);
    }

    @Override    
    public final boolean isSecure() {
        return false;
    }

    @Override
    public final boolean isAttached() {
        return false;
    }

    @Override
    public final boolean isDirty() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Zooms the view out one step and answers whether the zoom changed, so each call changes
        // the page.
        return this.webView.zoomOut();
    }

    @Override    
    public final boolean isVisible() {
        // Zooms in one step, with the same result rule as isEmpty.
        return this.webView.zoomIn();
    }

    @Override    
    public final void showSoftKeyboard() {

    }

    @Override    
    public final void hideSoftKeyboard() {

    }

    @Override
    public final void pauseTimers() {

    }

    @Override
    public final void resumeTimers() {

    }

    @Override
    public final void clearCache() {

    }

    @Override
    public final void clearHistory() {

    }

    @Override
    public final boolean isReady() {
        // Reports whether history allows going back, unlike canGoBack below, which always returns
        // true.
        return webView.canGoBack();
    }

    @Override
    public final boolean isIndexValid(int index) {
        // index counts history steps: a negative index goes back and a positive one goes forward.
        return webView.canGoBackOrForward(index);
    }

    @Override
    public final boolean isShowing() {
        return webView.canGoForward();
    }

    @Override
    public final void refresh() {
        // Destroys the wrapped WebView; the platform allows no further calls on a destroyed
        // WebView, so later members here would act on a dead view.
        webView.destroy();
    }

    @Override
    public final int indexOfPage(String text) {
        // Highlights every match of text and returns how many were found.
        return webView.findAll(text);
    }

    @Override
    public final void setFlag(boolean isGoBack) {
        // The flag is passed to findNext as its forward argument: true moves to the next match,
        // false to the previous one.
        webView.findNext(isGoBack);
    }

    @Override
    public final void setController(WebViewCallback controller) {
        // CoreWebView shares this callback: it receives URL decisions and, while scrollable is
        // set, scroll reports from computeScroll.
        this.webView.scrollListener = controller;
    }

    @Override
    public final int getHeightPx() {
        // Returns the content height as WebView reports it, not scaled by the zoom.
        return webView.getContentHeight();
    }

    public final HitTestInfo getHitTestResult() {
        // A new adapter is built around each hit test result.
        return new HitTestResultAdapter(webView.getHitTestResult());
    }

    @Override
    public final String getCurrentPageName() {
        // Answers with the original URL of the current page.
        return webView.getOriginalUrl();
    }

    @Override
    public final float getZoomScale() {
        return webView.getScale();
    }

    @Override
    public final String getUrl() {
        // Returns null; the current URL comes from getFaviconUrl below.
        return null;
    }

    @Override    
    public final String getOriginalUrl() {
        return null;
    }

    @Override
    public final String getCurrentFavicon(){
        // Returns the page title; getTitle below always returns an empty string.
        return webView.getTitle();
    }

    @Override
    public final String getFaviconUrl() {
        return webView.getUrl();
    }

    @Override    
    public final String getTitle() {
        return "";
    }

    @Override    
    public final WebSettingsManager getPageInfo() {
        // Builds a new manager on each call, around the platform WebSettings. Its coreSettings is
        // null, so only setRenderPriority reaches the view and the typed getters and setters do
        // nothing.
        return new WebSettingsManager(webView.getSettings());
    }

    @Override
    public final void addNamedJsObject(Object clsObj, String name) {
        webView.addJavascriptInterface(clsObj, name);
    }

    @Override
    public final void addJsObject(Object clsObj) {

    }

    @Override    
    public final void evaluateJs(String string) {

    }

    @Override    
    public final void loadUrl(String url) {
        // handleUrl is asked first, with this wrapper as controller; a true answer means the
        // callback took the URL and nothing loads.
        if (webView.handleUrl(this, url)) {
            return;
        }

        webView.loadUrl(url);
    }

    public final void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    @Override    
    public final void loadData(String string) {
    }

    @Override    
    public final void stopLoading() {
    }

    @Override    
    public final int getProgress() {
        // Returns the clamped, negated scroll offset from CoreWebView.getClampedScrollY, which is
        // never below minus the address bar height.
        return webView.getClampedScrollY();
    }

    @Override    
    public final boolean isLoading() {
        return false;
    }

    @Override    
    public final void clearFormData() {

    }

    @Override
    public final BackForwardListAdapter saveState(final Bundle state) {
        // The list from WebView.saveState is wrapped as is; it can be null when saving fails.
        return new BackForwardListAdapter(webView.saveState(state));
    }

    @Override
    public final boolean setBoolPref(boolean autoExitBrowser) {
        // Pages up: true jumps to the top and false scrolls by half a view; returns whether the
        // view scrolled.
        return webView.pageUp(autoExitBrowser);
    }

    @Override    
    public final void setOriginalUrl(String startUrl) {

    }

    @Override    
    public final void setReferrer(String referrer) {

    }

    @Override
    public final boolean setEnabledFlag(boolean autoExitBrowser) {
        // Pages down, with the same flag meaning, toward the bottom.
        return webView.pageDown(autoExitBrowser);
    }

    @Override    
    public final void enableZoom() {

    }

    @Override    
    public final void disableZoom() {

    }

    @Override
    public final void setUserAgent(String string) {

    }

    @Override
    public final boolean canGoBack() {
        return true;
    }

    @Override    
    public final void setSaveFlag(boolean savePassword) {
    }

    @Override    
    public final void setPaused(boolean paused) {

    }

    @Override    
    public final void scrollToIndex(int x) {

    }

    @Override
    public final BackForwardListAdapter restoreState(Bundle restore) {
        // Wrapped the same way as saveState.
        return new BackForwardListAdapter(webView.restoreState(restore));
    }

    @Override    
    public final void putIntPref(String string, int i) {
    }

    @Override    
    public final void putIntPrefSecond(String string, int i) {
    }

    @Override    
    public final void putIntPrefWithTag(String string, int i, String tag) {
    }

    @Override    
    public final void putIntPrefWithTagSecond(String string, int i, String tag) {
    }

    @Override    
    public final void putPageInfo(String url, String title, String favicon, String encoding, String startUrl) {
        // The arguments map by position to loadDataWithBaseURL: url is the base URL, title the
        // page data, favicon the MIME type, encoding the encoding and startUrl the history URL.
        webView.loadDataWithBaseURL(url, title, favicon, encoding, startUrl);
    }

    @Override
    public final void putStringIntPref(String string, String string2, int i) {

    }

    @Override
    public final void putStringIntRange(String string, String string2, int i,
            int j) {

    }

    @Override
    public final void putStringsPref(String string, String string2,
            String string3, int i) {

    }

    @Override    
    public final void setLayoutParams(android.view.ViewGroup.LayoutParams layoutparams) {
        webView.setLayoutParams(layoutparams);
    }

    @Override    
    public final void setAutoHide(boolean flag){};

    @Override
    public final void destroyView(){
        final CoreWebView ct = this.webView;
        // Makes the view scrollable, so computeScroll starts reporting, then embeds whatever
        // titleBarView holds; onResume reverses both steps.
        ct.scrollable = true;
        ct.attachTitleBar(ct.titleBarView);
    }

    @Override
    public final void onPause() {
    }

    @Override    
    public final void onResume(){
        final CoreWebView ct = this.webView;
        // Stops scroll reports and pins getClampedScrollY to its minimum before the embedded title
        // bar is removed.
        ct.scrollable = false;
        ct.attachTitleBar(null);
    }


    @Override    
    public final void loadPictureCount(PictureCountListener callback, int category, int startIndex, int pageSize){};

    @Override    
    public final void setInjectJsListener(IWebViewU3Called.InjectJSListener listener){};

    @Override    
    public final void loadPictureInfo(PictureInfoListener callback, int category, int startIndex){};

    @Override
    public final void onNavigate(){};

    @Override    
    public final void setTextZoom(int zoom){}

    @Override
    public final void setViewClientListener(WebDownloadListener  listener){
        webView.setDownloadListener(listener);
    }

    public WebViewWrapper(WebView content) {
        // The cast throws ClassCastException unless content is a CoreWebView.
        this.webView = (CoreWebView) content;
    }

    @Override
    public final Object getBackForwardList() {
        return null;
    }

    @Override
    public final Object getJsBridge() {
        return null;
    }

    public final Object getExtension() {
        return null;
    }

    @Override
    public final int getLayerCount() {
        return 0;
    }


    @Override
    public final void setCookie(String cookie) {

    }

    @Override
    public final View getContentView() {
        return webView;
    }

    @Override
    public final String getEncoding() {
        return null;
    }

    public final void setEncoding(String encoding) {

    }

    @Override
    public final void setSettingsListener(PageListener listener) {
        // A null listener installs a null client, which removes the previous one.
        WebViewBridge client = null;
        if (null != listener) {
            client = new WebViewBridge(listener);
        }

        webView.setWebViewClient(client);
    }

    @Override
    public final void setChromeListener(ChromeEventListener listener) {
        // Same null rule as setSettingsListener, applied to the chrome client.
        WebChromeClientAdapter client = null;
        if (null != listener) {
            client = new WebChromeClientAdapter(listener);
        }

        webView.setWebChromeClient(client);
    }

    @Override
    public final String getPrefString(String key) {
        return null;
    }

    @Override
    public final int getCurrentIndex() {
        return 0;
    }

    @Override
    public final void setRecentPages(Vector list) {
    }

    @Override
    public final void setPageLists(String url, String title, Vector dirs, Vector urls) {
    }

    @Override
    public final void setLoadImages(boolean flag) {    
        
    }

    @Override
    public final void setFullscreen(boolean fullscreen){}

    @Override
    public final void setSecure(boolean secure){
    }

    @Override
    public final void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener listener) {

    }

    @Override
    public final void clearCaches(){}

    @Override
    public final void setCookieEnabled(boolean flag) {
    }

    @Override
    public final void setJavaScriptEnabled(boolean b) {
    }

    public final String getReferrerUrl() {
        return null;
    }

    @Override
    public final void setHeaders(String url, HashMap headers) {        
        // Loads url with the given map sent as extra request headers.
        webView.loadUrl(url, headers);        
    }

    @Override
    public final void setAutoPlay(boolean enableAutoPlay) {
    }

    @Override
    public final void setScrollListener(FindResultListener listener) {
    }

    @Override
    public final boolean drawToBitmap(Rect area, Rect srcArea, Bitmap destBitmap) {        
        return false;
    }

    @Override
    public final boolean drawRegion(Rect area, Rect srcArea, Bitmap destBitmap) {        
        return false;
    }

    @Override
    public final boolean captureRegion(int index, boolean save, boolean fromDiskCache, Rect srcRect,
            Bitmap bmpRect) {
        return false;
    }

    @Override
    public final void showProgress() {        
    }

    @Override
    public final void hideProgress() {        
    }

    @Override
    public final void clearMatches() {
        webView.clearMatches();
    }
    
    @Override
    public final void flush() {        
    }

    @Override
    public final void onStart() {
        // Lifecycle names map to history moves here: onStart goes forward, onStop reloads and
        // onReady goes back.
        webView.goForward();        
    }

    @Override
    public final void onStop() {        
        webView.reload();
    }

    @Override
    public final boolean canZoom() {
        return false;
    }

    @Override
    public final String getUserAgent() {
        return null;
    }

    @Override
    public final String getReferrer() {
        return null;
    }

    @Override
    public final BackForwardListAdapter createSnapshot() {
        // Copies the current back/forward list, so later navigation does not change the snapshot.
        return new BackForwardListAdapter(webView.copyBackForwardList());
    }

    @Override
    public final void onReady() {
        webView.goBack();
    }

    @Override
    public final void setBackForwardListClient(
            IWebBackForwardListClient processor) {
        
    }

    @Override
    public final void onLowMemory() {
        
    }

    @Override
    public final void removeJsObject(Object remove) {
        
    }

    @Override
    public final void onPageFinished() {
        
    }

    public final void disablePlugins() {
        
    }

    @Override
    public final void setCheckedItems(int position, SparseBooleanArray selectedItems) {
        
    }

    public final void invokeStartAndStop() {
        
    }

    @Override
    public final void setAutoSave(boolean isAutoSave) {
        
    }

    @Override
    public final void onDetachWindow() {

    }

    @Override
    public final void setProgressStep(int progressStep) {

    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onLoad() {

    }

    @Override
    public final void onHide() {
        // Stops any page load in progress.
        webView.stopLoading();
    }

    @Override
    public final void setCurrentIndex(int currentWebViewId) {
        // The index becomes the view's Android id.
        webView.setId(currentWebViewId);

    }

    @Override
    public final void resetState() {
    }

    // The members below carry WebViewController's own names, on the wrapped view.

    @Override
    public final View getView() {
        return webView;
    }

    @Override
    public final Object getCoreView() {
        // The same CoreWebView is also returned by getView and getContentView.
        return webView;
    }

    @Override
    public final Object getTag() {
        return webView.getTag();
    }

    @Override
    public final Object getJsObject() {
        return null;
    }

    @Override
    public final String getCookie() {
        String url = webView.getUrl();
        // Without a URL there is nothing to look up, so null is returned; otherwise CookieManager
        // gives the cookie string for that URL, or null if there is none.
        return url == null ? null : android.webkit.CookieManager.getInstance().getCookie(url);
    }

    @Override
    public final String getSelectedText() {
        return null;
    }

    @Override
    public final String getLinkUrl() {
        WebView.HitTestResult hit = webView.getHitTestResult();
        // Only a plain link hit gives its URL; image links and other hit types give null.
        return hit != null && hit.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE ? hit.getExtra() : null;
    }

    @Override
    public final void onAttachWindow() {
    }

    @Override
    public final int getIntPref(String key) {
        return 0;
    }

    @Override
    public final void setIntValue(String key, int value) {
    }

    @Override
    public final void setIntValueWithTag(String key, int value, String tag) {
    }

    @Override
    public final void setDownloadListener(WebDownloadListener listener) {
        // These two setters reuse the members above, so either name installs the same listener.
        setViewClientListener(listener);
    }

    @Override
    public final void setPageListener(PageListener listener) {
        setSettingsListener(listener);
    }

    @Override
    public final void setFindResultListener(FindResultListener listener) {
    }

    @Override
    public final void setPostData(String url, byte[] data) {
        webView.postUrl(url, data);
    }

    @Override
    public final boolean zoomTo(double scale) {
        boolean moved = false;
        // Zooms in while below the target and WebView can still zoom, then zooms out while above
        // it; the step size comes from WebView. If zooming in passes the target, the second loop
        // steps back until the zoom is no longer above it, so the result can end below the target.
        // Returns true when any step changed the zoom.
        while (webView.getScale() < scale && webView.zoomIn()) {
            moved = true;
        }
        while (webView.getScale() > scale && webView.zoomOut()) {
            moved = true;
        }
        return moved;
    }

    @Override
    public final boolean shouldOverrideUrl(WebViewController controller, String url) {
        return webView.handleUrl(controller, url);
    }

    @Override
    public final void focusView() {
        webView.requestFocus();
    }

    @Override
    public final boolean isPaused() {
        // True whenever the view or an ancestor is not visible, or the view is not attached to a
        // window.
        return !webView.isShown();
    }

    @Override
    public final void clearFocusView() {
        webView.clearFocus();
    }

    @Override
    public final boolean isDestroyed() {
        return false;
    }

    @Override
    public final int getContentWidth() {
        // The view width times the zoom scale, rounded: 400 px at scale 1.5 gives 600.
        return Math.round(webView.getWidth() * webView.getScale());
    }

    @Override
    public final void selectAll() {
    }

    @Override
    public final void copySelection() {
    }

    @Override
    public final void clearSelection() {
        // Clears focus rather than a text selection.
        webView.clearFocus();
    }

    @Override
    public final void scrollToTop() {
        // true jumps to the top; pageUp and pageDown below pass false and move about half a view.
        webView.pageUp(true);
    }

    @Override
    public final void scrollToBottom() {
        webView.pageDown(true);
    }

    @Override
    public final void pageUp() {
        webView.pageUp(false);
    }

    @Override
    public final void pageDown() {
        webView.pageDown(false);
    }

    @Override
    public final void zoomIn() {
        webView.zoomIn();
    }

    @Override
    public final void zoomOut() {
        webView.zoomOut();
    }

    @Override
    public final boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public final Object getSettings() {
        // Returns the platform WebSettings typed as a plain Object.
        return webView.getSettings();
    }

    @Override
    public final void goBack() {
        webView.goBack();
    }

    @Override
    public final void goForward() {
        webView.goForward();
    }

    @Override
    public final void setTitle(String title) {
    }

    @Override
    public final HitTestInfo getHitTestInfo() {
        return getHitTestResult();
    }

    @Override
    public final void setNightMode(boolean night) {
    }

    @Override
    public final void setZoomEnabled(boolean enabled) {
        // Turns the platform's built-in zoom controls on or off in the view's settings.
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    @Override
    public final void onShow() {
        // Resumes the WebView; the wrapper's own onResume detaches the title bar instead.
        webView.onResume();
    }

    @Override
    public final void recycle() {
        // Only clears find-in-page highlights.
        webView.clearMatches();
    }

    @Override
    public final boolean isScrolling() {
        return false;
    }

    @Override
    public final boolean isReadMode() {
        return false;
    }

    @Override
    public final boolean hasFocusedInput() {
        // Reports the focus state of the view itself.
        return webView.hasFocus();
    }

    @Override
    public final String getLeftUrl() {
        return historyUrlAt(-1);
    }

    @Override
    public final String getRightUrl() {
        return historyUrlAt(1);
    }

    private String historyUrlAt(int offset) {
        android.webkit.WebBackForwardList list = webView.copyBackForwardList();
        // Offset -1 gives the previous entry and 1 the next. Example: at index 0, -1 gives index
        // -1 and null; with 3 entries at index 2, +1 gives index 3 and null.
        int index = list.getCurrentIndex() + offset;
        return index < 0 || index >= list.getSize() ? null : list.getItemAtIndex(index).getUrl();
    }

    /** The system web view hosts no plugins, so there is nothing to answer. */
    @Override
    public final void notifyPluginResult(String mimeType, int pattern, String message) {
    }

    @Override
    public final void notifyPluginPlay(String mimeType, int enabled) {
    }

    /** True while the view shows no page: no address, or about:blank. */
    public final boolean isBlank() {
        String url = webView != null ? webView.getUrl() : null;
        // Also true when no view is wrapped; any other URL counts as not blank.
        return url == null || url.length() == 0 || "about:blank".equals(url);
    }
}
