package com.MelvaLor.webkit;

import android.content.Context;

/** The web view with the shell's extras: video, audio focus, input scrolling, the title bar. */
public abstract class WebViewEx extends WebView {
    protected WebViewEx(Context context) {
        super(context);
    }
}
