/*
 * Adapts the engine's WebViewClient callbacks to a PageListener. Each callback that involves a web
 * view wraps it in a new U3WebViewWrapper. Most callbacks then pass on to a single listener
 * method, often under a different name and with fewer arguments. A few only build the wrapper and
 * drop it, and two ignore their arguments entirely.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.ResourceLocation;
import com.MelvaLor.Public.Interface.ResourceType;
import com.MelvaLor.Public.Interface.WebViewClient;

import java.util.HashMap;
import java.util.Vector;

public final class WebViewClientAdapter extends com.MelvaLor.Public.Interface.WebViewClient {
	
	/**
	 * Every forwarding callback dereferences this listener, so it must be set.
	 */
	private PageListener presenter2;

	public WebViewClientAdapter(PageListener presenter) {
		this.presenter2 = presenter;
	}
	
	public final boolean shouldOverrideUrlLoading(IWebViewU3 v, String url) {
		// The listener's answer goes back to the engine unchanged.
		return this.presenter2.shouldOverrideUrl(new U3WebViewWrapper(v), url);
	}
	
	public final void onPageStarted(IWebViewU3 v, String url, Bitmap favicon) {
		this.presenter2.onPageStarted(new U3WebViewWrapper(v), url, favicon);
	}
	
	public final void onPageFinished(IWebViewU3 v, String url) {
		this.presenter2.onPageFinished(new U3WebViewWrapper(v), url);
	}
	
	/**
	 * The engine's first draw is reported to the listener as onRelease.
	 */
	public final void onFirstWebkitDraw() {
		this.presenter2.onRelease();
	}
	
	public final void onFirstVisuallyNonEmptyDraw() {
		this.presenter2.onFirstVisuallyNonEmptyDraw();
	}
	
	public final void onReceivedResponse(IWebViewU3 p1, String p2)
	{
	}
	
	/**
	 * Builds a wrapper but passes nothing on, so resource loads are not reported.
	 */
	public final void onLoadResource(IWebViewU3 v, String url) {
		U3WebViewWrapper wvw = new U3WebViewWrapper(v);
	}
	
	public final void onTooManyRedirects(IWebViewU3 p1, Message p2, Message p3)
	{
	}
	
	public final void onReceivedError(IWebViewU3 v, int errorCode, String description, String failingUrl) {
		this.presenter2.onReceivedError(new U3WebViewWrapper(v), errorCode, description, failingUrl);
	}
	
	/**
	 * Sends the first message straight to its target without asking the listener; the second
	 * message is never touched.
	 */
	public final void onFormResubmission(IWebViewU3 p1, Message p2, Message p3)
	{
		new U3WebViewWrapper(p1);
		p2.sendToTarget();
	}
	
	public final void doUpdateVisitedHistory(IWebViewU3 v, String url,
			boolean isReload) {
		this.presenter2.onVisitedHistoryUpdated(new U3WebViewWrapper(v), url, isReload);
	}
	
	/**
	 * Passed on as a received title, carrying both the URL and the title.
	 */
	public final void doUpdateSmartReaderHistory(IWebViewU3 v, String url, String title) {
		this.presenter2.onReceivedTitle(new U3WebViewWrapper(v), url, title);
	}
	
	public final void onScaleChanged(IWebViewU3 v, float oldScale, float newScale) {
		new U3WebViewWrapper(v);
		this.presenter2.onScaleChanged();
	}
	
	/**
	 * Only the URL and the safe-type code are passed on, through onProgressChanged.
	 */
	public final void onHostSafeTypeNotify(IWebViewU3 v, String url, int safeType) {
		new U3WebViewWrapper(v);
		this.presenter2.onProgressChanged(url, safeType);
	}
	
	/**
	 * Passes the preread URL and its success flag through onFullscreenChanged.
	 */
	public final void onPrereadFinished(IWebViewU3 v, String url, boolean success) {
		new U3WebViewWrapper(v);
		this.presenter2.onFullscreenChanged(url, success);
	}
	
	public final void onPrereadPageOpened(IWebViewU3 v, String url) {
		this.presenter2.onUrlLoading(new U3WebViewWrapper(v), url);
	}
	
	public final void onCanDeciseIfAlreadyPrereadOrNot(IWebViewU3 v, String url, boolean preread) {
		new U3WebViewWrapper(v);
		this.presenter2.onShow();
	}
	
	/**
	 * Key events are never overridden, and nothing reaches the listener.
	 */
	public final boolean shouldOverrideKeyEvent(IWebViewU3 v, KeyEvent event) {
		U3WebViewWrapper wvw = new U3WebViewWrapper(v);
		return false;
	}
	
	public final void onUnhandledKeyEvent(IWebViewU3 v, KeyEvent event) {
		U3WebViewWrapper wvw = new U3WebViewWrapper(v);
	}
	
	public final void onSafeWifiPolicy(IWebViewU3 v, IGenenalSyncResult syncResult) {
		new U3WebViewWrapper(v);
		this.presenter2.onSyncResult(syncResult);
	}
	
	public final void onSumbmitAlipay(String p1) {
		this.presenter2.onHide();
	}
	
	public final void onUpdateExpMap(HashMap p1) {
		this.presenter2.onDataChanged(p1);
	}
	
	public final void onSaveFoxyServerParam(Vector p1) {
		this.presenter2.onListChanged(p1);
	}
	
	/**
	 * Only the URL argument decides the result; the message id and the other arguments are
	 * dropped.
	 */
	public final boolean handleExtProtocolMessage(int msg, String p2, String url, int p4) {
		return this.presenter2.shouldInterceptUrl(url);
	}
	
	public final void checkPluginAds() {
		this.presenter2.onReload();
	}
	
	/**
	 * Passes on every preview argument except the web view.
	 */
	public final void onResponeBackOrForwardPreview(IWebViewU3 p1, int p2, boolean p3, boolean p4, Bitmap p5, boolean p6) {
		this.presenter2.onThumbnailUpdated(p2, p3, p4, p5, p6);
	}
	
	public final void onFirstLayoutFinished(boolean p1, String p2) {
		this.presenter2.onLoadingStateChanged(p1, p2);
	}
	
	public final void showWebCoreTips(int p1, int p2) {
		this.presenter2.onScrollChanged(p1, p2);
	}
	
	public final void handleWebViewScroll(int p1, int p2, int p3) {
		this.presenter2.onSelectionChanged(p1, p2, p3);
	}
	
	public final void onReceiveEditorContent(String p1) {
		this.presenter2.onJavascriptResult(p1);
	}
	
	/**
	 * The listener's string is returned to the engine as the command result.
	 */
	public final String shellJsCommand(String p1, String p2, String[] p3) {
		return this.presenter2.onPromptResult(p1, p2, p3);
	}
	
	public final void onLoadFromCachedPage(IWebViewU3 v) {
		new U3WebViewWrapper(v);
		this.presenter2.onDismiss();
	}
	
	/**
	 * The resource type is dropped, and only the location is passed on.
	 */
	public final void willLoadResourceFrom(ResourceLocation resLocation, ResourceType resType) {
		this.presenter2.onResourceLoaded(resLocation);
	}
	
	/**
	 * The height the engine asks for is whatever the listener's getLoadState returns.
	 */
	public final int getTitlebarVisibleHeight() {
		return this.presenter2.getLoadState();
	}
	
	public final void notifyRemoteInspectorAttached(int inspectorId) {
		this.presenter2.onProgress(inspectorId);
	}
	
	public final void onForceCurrentPageUserScalable() {
		this.presenter2.onReadyToRender();
	}
	
	/**
	 * Builds a wrapper but does not report the mode.
	 */
	public final void onSmartReaderNotification(IWebViewU3 v, int mode) {
		U3WebViewWrapper wvw = new U3WebViewWrapper(v);
	}

	/**
	 * The key and value of the custom page info are passed to onDownloadStart.
	 */
	public final void onPageCustomInfo(IWebViewU3 v, String key, String value) {
		this.presenter2.onDownloadStart(key, value);
	}
}
