package com.MelvaLor.webkit;

public interface IWebViewTransport {
}
