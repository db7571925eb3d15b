package com.MelvaLor.webkit;

/** The web view's side on the core thread, where the native core loads, lays out and draws. */
public abstract class WebViewCore {
}
