/*
 * Shows and hides a plugin's full-screen view through the web view's chrome client, using the
 * shared static sFullScreenView, which must be set before show(). show() hides the web view and
 * keeps the screen on; hide() makes the web view visible again. isShowing is false after show()
 * and true after hide(), and FullScreenCallback checks it on exit.
 */
package com.MelvaLor.webkit;

import android.view.View;

import com.MelvaLor.Public.Interface.WebChromeClient;

final class PluginFullScreenHolder {
    static FullScreenFrameLayout sFullScreenView;

    View customView;

    final WebView webView;
    final int viewId;

    private final int requestedOrientation;
    private final boolean keepScreenOn = true;

    private final String tag = "PluginFullScreenHolder";

    boolean isShowing = false;

    PluginFullScreenHolder(WebView view, int orientation, int npp) {
        isShowing = false;
        webView = view;
        viewId = npp;
        requestedOrientation = orientation;
    }

    /**
     * Created during field initialization with this, so it exists before the constructor body
     * assigns webView and viewId.
     */
    private final WebChromeClient.CustomViewCallback callback = new FullScreenCallback(this);

    public final void show() {
        isShowing = false;
        if (null != webView.fullScreenObserver) {
            webView.fullScreenObserver.onEnterFullScreen();
        }
        webView.getWebChromeClient().onShowCustomView(sFullScreenView, requestedOrientation,
            callback);

        webView.setVisibility(View.INVISIBLE);

        if (keepScreenOn) {
            sFullScreenView.setKeepScreenOn(true);
        }
    }

    public final void hide() {
        isShowing = true;

        webView.setVisibility(View.VISIBLE);
        webView.getWebChromeClient().onHideCustomView();
    }

}
