package com.MelvaLor.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.MelvaLor.Public.Interface.IWebViewU3;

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

    protected WebView(Context context) {
        super(context);
        callbackHandler = new CallbackHandler(context, this);
        zoomManager = new ZoomManager(this, callbackHandler);
        viewManager = new ViewManager(this);
    }

    final CallbackHandler getCallbackHandler() {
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

    final int getTitleHeight() {
        return titleHeight;
    }

    /** How much of the title bar shows at the current scroll. */
    final int getVisibleTitleHeight() {
        return Math.max(titleHeight - getScrollY(), 0);
    }

    final int getViewWidth() {
        return getWidth();
    }

    /** The height the page has on screen, below the title bar. */
    final int getViewHeight() {
        return getHeight() - getVisibleTitleHeight();
    }

    // The view calls an override object may take over are public here, as IWebViewU3Override has
    // them; the web view's own handling is the view's.

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
