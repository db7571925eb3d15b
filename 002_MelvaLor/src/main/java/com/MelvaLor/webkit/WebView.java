package com.MelvaLor.webkit;

public class WebView {
}
