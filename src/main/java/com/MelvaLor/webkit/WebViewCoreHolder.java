/*
 * Keeps a core instance given at construction together with a NativeLayerHolder created for each
 * holder.
 */
package com.MelvaLor.webkit;

final class WebViewCoreHolder {

    // webview core instance
    private WebViewCoreEx webViewCore = null;

    // scroll state

    NativeLayerHolder adjustInfo = new NativeLayerHolder();

    public WebViewCoreHolder(WebViewCoreEx core) {
        webViewCore = core;
    }

}
