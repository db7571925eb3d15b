/*
 * Keeps an android.webkit custom-view callback behind the PanelStateListener interface; its onShow
 * and onHide bodies are empty, so neither event reaches the callback.
 */
package com.uc.browser.webwindow;

import android.webkit.WebChromeClient;

public final class CustomViewCallbackWrapper implements PanelStateListener {
    android.webkit.WebChromeClient.CustomViewCallback callback;

    public CustomViewCallbackWrapper(WebChromeClient.CustomViewCallback customViewCallback) {
        this.callback = customViewCallback;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }
}
