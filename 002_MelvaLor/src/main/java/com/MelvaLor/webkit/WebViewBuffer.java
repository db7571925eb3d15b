package com.MelvaLor.webkit;

public class WebViewBuffer {
}
