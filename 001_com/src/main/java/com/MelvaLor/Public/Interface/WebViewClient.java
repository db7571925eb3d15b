package com.MelvaLor.Public.Interface;

public abstract class WebViewClient {
}
