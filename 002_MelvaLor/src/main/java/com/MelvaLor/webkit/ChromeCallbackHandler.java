package com.MelvaLor.webkit;

public class ChromeCallbackHandler {
}
