package com.MelvaLor.webkit;

public class WebViewEx {
}
