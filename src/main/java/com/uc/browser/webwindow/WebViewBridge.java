/*
 * Adapts the platform WebViewClient to PageListener. Seven callbacks are forwarded: history
 * update, page start, page finish, load error, scale change, URL override, and certificate errors,
 * which arrive as onProgressChanged. A WebViewWrapper is passed where the listener method takes
 * one. The other callbacks answer on their own: form resubmission, HTTP authentication and SSL
 * errors are refused, and key events are left to the WebView.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.MelvaLor.model.UrlSafeModel;

/**
 * Forwards WebViewClient callbacks to a PageListener, wrapping each WebView
 * in a WebViewWrapper.
 */
public final class WebViewBridge extends WebViewClient {
    /**
     * Must be non-null, since the forwarding methods dereference it without a check.
     */
    private PageListener listener;

    public WebViewBridge(PageListener listener) {
		this.listener = listener;
	}

	@Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean reload) {
        listener.onVisitedHistoryUpdated(new WebViewWrapper(view), url, reload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
        // Sending dontResend tells the WebView not to post the form data again.
        dontResend.sendToTarget();
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        listener.onPageFinished(new WebViewWrapper(view), url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStarted(new WebViewWrapper(view), url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onReceivedError(new WebViewWrapper(view), errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
        // cancel() declines the authentication request, so the protected page does not load.
        handler.cancel();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
        // The page's certificate state, as the web core reports a host's safe type
        // (WebViewClientAdapter.onHostSafeTypeNotify): expired, or else invalid.
        listener.onProgressChanged(error.getUrl(), error.getPrimaryError() == SslError.SSL_EXPIRED
                ? UrlSafeModel.TYPE_CERTIFICATE_EXPIRES_HOST : UrlSafeModel.TYPE_CERTIFICATE_INVALID_HOST);
        // cancel() rejects the certificate, so the page does not load. The listener has already
        // been told which certificate type applies.
        handler.cancel();
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
        listener.onScaleChanged();
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        WebViewWrapper wrapper = new WebViewWrapper(view);
        // false lets the WebView handle the key itself.
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener's answer is returned as is: true stops the WebView from loading the URL,
        // and false lets it proceed.
        return listener.shouldOverrideUrl(new WebViewWrapper(view), url);
    }
}
