/*
 * Adapts a custom-view callback from the com.MelvaLor WebChromeClient interface to
 * PanelStateListener. onShow forwards to onCustomViewShown and onHide to onCustomViewHidden, with
 * no null check on the callback.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.WebChromeClient;

public final class CustomViewCallbackProxy implements PanelStateListener {
    WebChromeClient.CustomViewCallback callback;

    public CustomViewCallbackProxy(WebChromeClient.CustomViewCallback customViewCallback) {
        this.callback = customViewCallback;
    }

    @Override
    public final void onShow() {
        this.callback.onCustomViewShown();
    }

    @Override
    public final void onHide() {
        this.callback.onCustomViewHidden();
    }
}
