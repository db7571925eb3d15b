package com.MelvaLor.webkit;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.MelvaLor.Public.Interface.IWebViewU3;

/**
 * The engine's web view: it shows what the core thread (WebViewCore) lays out and draws, and
 * hands touches, keys and the shell's calls to it.
 */
public abstract class WebView extends AbsoluteLayout implements IWebViewU3 {
    protected WebView(Context context) {
        super(context);
    }
}
