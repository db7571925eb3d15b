package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Vector;

/**
 * What a web view tells its shell about loading: page start and finish, errors, history, keys
 * and the core's own page events. Each call does nothing (or leaves the decision to the core)
 * unless the shell's subclass takes it over.
 */
public abstract class WebViewClient {
    public boolean shouldOverrideUrlLoading(IWebViewU3 v, String url) {
        return false;
    }

    public void onPageStarted(IWebViewU3 v, String url, Bitmap favicon) {
    }

    public void onPageFinished(IWebViewU3 v, String url) {
    }

    public void onFirstWebkitDraw() {
    }

    public void onFirstVisuallyNonEmptyDraw() {
    }

    public void onReceivedResponse(IWebViewU3 p1, String p2) {
    }

    public void onLoadResource(IWebViewU3 v, String url) {
    }

    public void onTooManyRedirects(IWebViewU3 p1, Message p2, Message p3) {
    }

    public void onReceivedError(IWebViewU3 v, int errorCode, String description, String failingUrl) {
    }

    public void onFormResubmission(IWebViewU3 p1, Message p2, Message p3) {
    }

    public void doUpdateVisitedHistory(IWebViewU3 v, String url, boolean isReload) {
    }

    public void doUpdateSmartReaderHistory(IWebViewU3 v, String url, String title) {
    }

    public void onScaleChanged(IWebViewU3 v, float oldScale, float newScale) {
    }

    public void onHostSafeTypeNotify(IWebViewU3 v, String url, int safeType) {
    }

    public void onPrereadFinished(IWebViewU3 v, String url, boolean success) {
    }

    public void onPrereadPageOpened(IWebViewU3 v, String url) {
    }

    public void onCanDeciseIfAlreadyPrereadOrNot(IWebViewU3 v, String url, boolean preread) {
    }

    public boolean shouldOverrideKeyEvent(IWebViewU3 v, KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(IWebViewU3 v, KeyEvent event) {
    }

    public void onSafeWifiPolicy(IWebViewU3 v, IGenenalSyncResult syncResult) {
    }

    public void onSumbmitAlipay(String p1) {
    }

    public void onUpdateExpMap(HashMap p1) {
    }

    public void onSaveFoxyServerParam(Vector p1) {
    }

    public boolean handleExtProtocolMessage(int msg, String p2, String url, int p4) {
        return false;
    }

    public void checkPluginAds() {
    }

    public void onResponeBackOrForwardPreview(IWebViewU3 p1, int p2, boolean p3, boolean p4, Bitmap p5, boolean p6) {
    }

    public void onFirstLayoutFinished(boolean p1, String p2) {
    }

    public void showWebCoreTips(int p1, int p2) {
    }

    public void handleWebViewScroll(int p1, int p2, int p3) {
    }

    public void onReceiveEditorContent(String p1) {
    }

    public String shellJsCommand(String p1, String p2, String[] p3) {
        return null;
    }

    public void onLoadFromCachedPage(IWebViewU3 v) {
    }

    public void willLoadResourceFrom(ResourceLocation resLocation, ResourceType resType) {
    }

    public int getTitlebarVisibleHeight() {
        return 0;
    }

    public void notifyRemoteInspectorAttached(int inspectorId) {
    }

    public void onForceCurrentPageUserScalable() {
    }

    public void onSmartReaderNotification(IWebViewU3 v, int mode) {
    }

    public void onPageCustomInfo(IWebViewU3 v, String key, String value) {
    }
}
