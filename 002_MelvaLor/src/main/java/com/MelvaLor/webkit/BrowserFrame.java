package com.MelvaLor.webkit;

import android.content.Context;

import java.util.Map;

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

    public BrowserFrame(Context context, WebViewCore core, CallbackHandler handler, WebSettings settings, Map map) {
        this.context = context;
        this.webViewCore = core;
        this.callbackHandler = handler;
        this.settings = settings;
        this.javascriptInterfaces = map;
    }
}
