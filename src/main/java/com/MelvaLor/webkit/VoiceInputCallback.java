package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

/** The text the user spoke goes into the page's focused field (core message 212). */
public class VoiceInputCallback implements ValueCallback {
    final WebViewCoreEx core;

    VoiceInputCallback(WebViewCoreEx core) {
        this.core = core;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (value != null) {
            core.sendMessage(212, value.toString());
        }
    }
}
