package com.MelvaLor.webkit;

public interface WebViewEventListener {
}
