/*
 * Bridges the platform WebChromeClient to a ChromeEventListener. Each forwarded callback wraps the
 * platform WebView in a WebViewWrapper. It also wraps JsResult, JsPromptResult and geolocation
 * callbacks in adapter types before calling the delegate. Callbacks with no delegate counterpart
 * return fixed values or do nothing, so their platform defaults are replaced by these fixed
 * answers.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public final class WebChromeClientAdapter extends WebChromeClient
{
	private ChromeEventListener delegate;

	/**
	 * The delegate is dereferenced without null checks in every forwarding override, so it must
	 * not be null.
	 */
	public WebChromeClientAdapter(ChromeEventListener delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final Bitmap getDefaultVideoPoster()
	{
		// Returning null lets the WebView fall back to its built-in video poster.
		return null;
	}

	@Override
	public final View getVideoLoadingProgressView()
	{
		// With the base ChromeEventListener this is null, so the platform default loading view is
		// used.
		return this.delegate.getVideoLoadingView();
	}

	@Override
	public final void getVisitedHistory(ValueCallback callback)
	{
		/* noop */
	}

	@Override
	public final void onCloseWindow(WebView webview)
	{
		this.delegate.onCloseWindow(new WebViewWrapper(webview));
	}

	@Override
	public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);

		// Always false, telling the WebView no window was created; the delegate's onCreateWindow
		// is never consulted.
		return false;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		new QuotaUpdaterHolder(quotaUpdater);
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt()
	{ /* noop */
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		// The platform callback is passed on only inside NoopGeolocationPermissionCallback, and
		// the delegate decides the answer.
		this.delegate.onGeolocationPermissionsShowPrompt(origin, new NoopGeolocationPermissionCallback(callback));
	}

	@Override
	public final void onHideCustomView()
	{
		this.delegate.hideCustomView();
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);
		// The delegate's result is returned as is. With the default false, the WebView shows its
		// own alert.
		return this.delegate.onJsAlert(wrapper, message, new JsResultAdapter(result));
	}

	@Override
	public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);

		JsResultAdapter adapter = new JsResultAdapter(result);

		// Always false, so the WebView handles the beforeunload dialog itself.
		return false;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);
		return this.delegate.onJsConfirm(wrapper, message, new JsResultAdapter(result));
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);
		// The page URL is dropped, and defaultValue fills the delegate's url argument.
		return this.delegate.onJsPrompt(wrapper, message, defaultValue, new JsPromptResultAdapter(result));
	}

	@Override
	public final boolean onJsTimeout()
	{
		// Returning true asks the WebView to interrupt long-running JavaScript.
		return true;

	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		new WebViewWrapper(view);
		// Only the progress number reaches the delegate.
		this.delegate.onProgressChanged(newProgress);
	}

	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
	{
		QuotaUpdaterHolder holder = new QuotaUpdaterHolder(quotaUpdater);
	}

	@Override
	public final void onReceivedIcon(WebView view, Bitmap icon)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);

	}

	@Override
	public final void onReceivedTitle(WebView view, String title)
	{
		this.delegate.onReceivedTitle(new WebViewWrapper(view), title);
	}

	@Override
	public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);

	}

	@Override
	public final void onRequestFocus(WebView view)
	{
		WebViewWrapper wrapper = new WebViewWrapper(view);

	}

	@Override
	public final void onShowCustomView(View view, CustomViewCallback callback)
	{
		CustomViewCallbackWrapper callbackWrapper = new CustomViewCallbackWrapper(callback);
	}
}
