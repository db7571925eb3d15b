package com.uc.browser.webwindow;

import com.uc.addon.sdk.AddonContext;
import com.uc.addon.sdk.TabController;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * What the host hands add-ons as their browser context (message 1573): the tab service, and the
 * page actions on a tab named by id.
 */
final class HostAddonContext implements AddonContext {
    final WebWindowHost host;
    private final TabRemoteCallback tabs;

    HostAddonContext(WebWindowHost host) {
        this.host = host;
        this.tabs = new TabRemoteCallback(host);
    }

    @Override
    public final TabController getTabService() {
        return tabs;
    }

    private static WebViewController pageOf(int tabId) {
        WebWindow window = WebWindowHost.getWindowById(tabId);
        return window != null ? window.webView : null;
    }

    @Override
    public final void zoomIn(int tabId) {
        WebViewController page = pageOf(tabId);
        if (page != null) {
            page.zoomIn();
        }
    }

    @Override
    public final void zoomOut(int tabId) {
        WebViewController page = pageOf(tabId);
        if (page != null) {
            page.zoomOut();
        }
    }

    @Override
    public final void goForward(int tabId) {
        WebViewController page = pageOf(tabId);
        if (page != null && page.canGoForward()) {
            page.goForward();
        }
    }

    @Override
    public final void goBackward(int tabId) {
        WebViewController page = pageOf(tabId);
        // Both page views tell of a page behind in isReady and go back in onReady (U3WebViewWrapper's
        // canGoBack and goBack do other things).
        if (page != null && page.isReady()) {
            page.onReady();
        }
    }

    @Override
    public final void pageUp(int tabId, boolean toEdge) {
        WebViewController page = pageOf(tabId);
        if (page != null) {
            if (toEdge) {
                page.scrollToTop();
            } else {
                page.pageUp();
            }
        }
    }

    @Override
    public final void pageDown(int tabId, boolean toEdge) {
        WebViewController page = pageOf(tabId);
        if (page != null) {
            if (toEdge) {
                page.scrollToBottom();
            } else {
                page.pageDown();
            }
        }
    }

    @Override
    public final String getSelectionText() {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        return window != null ? window.getSelectedText() : null;
    }

    /** A new window goes through the tab service's createTab; otherwise the current tab loads it. */
    @Override
    public final void loadUrl(String url, boolean newWindow, IValueCallback callback) {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        if (newWindow || window == null) {
            tabs.createTab(url, true, callback);
        } else if (url != null) {
            window.loadUrl(url);
        }
    }

    @Override
    public final void getAllTabs(IValueCallback callback) {
        tabs.getAllTabs(callback);
    }
}
