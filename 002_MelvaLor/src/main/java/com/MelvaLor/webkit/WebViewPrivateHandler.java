package com.MelvaLor.webkit;

public class WebViewPrivateHandler {
}
