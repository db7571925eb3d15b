package com.MelvaLor.webkit;

public class WebViewCore {
}
