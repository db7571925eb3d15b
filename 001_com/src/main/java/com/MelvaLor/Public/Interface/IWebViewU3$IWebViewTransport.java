package com.MelvaLor.Public.Interface;

/**
 * Transport that carries a WebView.
 */
public interface IWebViewU3$IWebViewTransport {
    /**
     * Sets the WebView to the transport.
     * @param webview The WebView to transport.
     */
    public void setWebView(IWebViewU3 webview);
}
