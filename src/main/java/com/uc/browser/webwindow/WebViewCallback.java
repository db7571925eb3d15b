/*
 * Callbacks a WebViewController receives through setController: close, scroll, layout, URL
 * override, destruction and readiness.
 */
package com.uc.browser.webwindow;

import android.view.View;

public interface WebViewCallback
{

    void onClose();

    void onScrollChanged(int i, int j);

    void onViewLaidOut(View view, int i, int j);

    boolean shouldOverrideUrl(WebViewController webviewcontroller, String s);

    void onDestroyed();

    void onReady();
}
