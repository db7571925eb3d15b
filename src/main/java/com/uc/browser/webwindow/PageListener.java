/*
 * Base callback type for page and web view events. Every method is either empty or returns a fixed
 * neutral value, so a subclass overrides only what it needs. WebViewBridge forwards platform
 * WebViewClient callbacks into it, some with a WebViewWrapper around the WebView.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.ResourceLocation;

import java.util.HashMap;
import java.util.Vector;

public class PageListener {

	public int getLoadState() {
		// Returns 0 unless overridden.
		return 0;
	}

	/**
	 * The default false lets every URL through.
	 */
	public boolean shouldInterceptUrl(String url) {
		return false; // indicate not intercepted
	}

	public void onInit() {
	}

	public void onRelease() {
	}

	public void onPageStarted(WebViewController viewCtrl, String url, Bitmap favicon) {
	}

	public void onUrlLoading(WebViewController viewCtrl, String url) {
	}

	/**
	 * WebViewBridge returns this from shouldOverrideUrlLoading, so the default false leaves the
	 * load to the WebView.
	 */
	public boolean shouldOverrideUrl(WebViewController viewCtrl, String url) {
		return false;
	}

	/**
	 * WebViewBridge also calls this on certificate errors, passing a UrlSafeModel type constant as
	 * newProgress, so overrides cannot assume the value is a percentage.
	 */
	public void onProgressChanged(String url, int newProgress) {
	}

	public void onLoadingStateChanged(boolean loading, String url) {
	}

	public void onPageFinished(WebViewController viewCtrl, String url) {
	}

	/**
	 * isReload is the reload flag from WebViewClient.doUpdateVisitedHistory.
	 */
	public void onVisitedHistoryUpdated(WebViewController viewCtrl, String url, boolean isReload) {
	}

	public void onReceivedTitle(WebViewController viewCtrl, String url, String title) {
	}

	public void onReceivedError(WebViewController viewCtrl, int errorCode, String description, String failingUrl) {
	}

	public void onFullscreenChanged(String url, boolean isFullscreen) {
	}

	public void onListChanged(Vector list) {
	}

	public void onDataChanged(HashMap data) {
	}

	public void onDownloadStart(String url, String userAgent) {
	}

	public void onReady() {
	}

	public void onTransferReady() {
	}

	public void onTransferEnd() {
	}

	public void onReadyToRender() {
	}

	public void onResourceLoaded(ResourceLocation location) {
	}

	public void onDismiss() {
	}

	public void onProgress(int f) {
	}

	public void onSyncResult(IGenenalSyncResult res) {
	}

	public void onJavascriptResult(String result) {
	}

	public String onPromptResult(String message, String defaultValue, String[] result) {
		// Returns null unless overridden.
		return null;
	}

	public void onScaleChanged() {
	}

	public void onSelectionChanged(int begin, int length, int direction) {
	}

	public void onScrollChanged(int newY, int oldY) {
	}

	public void onThumbnailUpdated(int viewWidth, boolean isPortrait, boolean isLandscape, Bitmap thumb, boolean isFullscreen) {
	}

	/** The page's first non-empty frame was drawn. */
	public void onFirstVisuallyNonEmptyDraw() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onReload() {
	}

	public void onPageInfoReceived(WebViewController webView, String key, String value) {
	}

	public void onContentCleared() {
	}

	public void onWebViewMenu() {
	}

	public void onContentLayoutChanged(int width, int height, int bottomMargin) {
	}

	public void onStatusChanged(int status) {
	}
}
