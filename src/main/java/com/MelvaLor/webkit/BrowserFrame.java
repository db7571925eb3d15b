package com.MelvaLor.webkit;

import android.content.Context;
import android.os.Message;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A page's main frame on the core thread, over the native frame. */
public class BrowserFrame {
    /** The frame the core thread is working on. */
    static BrowserFrame currentFrame;

    final Context context;
    final WebViewCore webViewCore;
    final CallbackHandler callbackHandler;
    final WebSettings settings;
    final Map javascriptInterfaces;
    /** The native frame this one stands for; 0 once it is gone. */
    int mNativeFrame;
    /** Whether a page load runs, from its start to its end. */
    boolean loadInProgress;
    /** The current page's place in the back/forward list. */
    int historyIndex;
    /** The packages installed on the device, which pages may ask about. */
    final Set<String> packageNames = new HashSet<String>();

    public BrowserFrame(Context context, WebViewCore core, CallbackHandler handler, WebSettings settings, Map map) {
        this.context = context;
        this.webViewCore = core;
        this.callbackHandler = handler;
        this.settings = settings;
        this.javascriptInterfaces = map;
    }

    void addJavascriptInterface(Object object, String name) {
        if (object == null) {
            javascriptInterfaces.remove(name);
        } else {
            javascriptInterfaces.put(name, object);
        }
    }

    void addPackageName(String packageName) {
        packageNames.add(packageName);
    }

    void addPackageNames(Set names) {
        packageNames.addAll(names);
    }

    void removePackageName(String packageName) {
        packageNames.remove(packageName);
    }

    /** The reply carries the page's render tree as text. */
    void prepareReply(Message reply) {
        reply.obj = externalRepresentation();
    }

    /** The reply carries the page's text. */
    void prepareAlternateReply(Message reply) {
        reply.obj = documentAsText();
    }

    void destroy() {
        if (mNativeFrame != 0) {
            nativeDestroyFrame();
            mNativeFrame = 0;
        }
        if (currentFrame == this) {
            currentFrame = null;
        }
    }

    // The native frame's calls.

    native void reload(boolean allowStale);
    native void goBackOrForward(int steps);
    native void postUrl(String url, byte[] data);
    native void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    native void loadRequest(String url, String method, Map headers, Map businessHeaders, Map proxyParams, byte[] postData);
    native String stringByEvaluatingJavaScriptFromString(String script);
    native boolean documentHasImages();
    native String externalRepresentation();
    native String documentAsText();
    native void nativeDestroyFrame();
}
