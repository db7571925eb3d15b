package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

/** The candidate the user picked from the voice popup goes into the focused field (212). */
public class VoiceCandidateCallback implements ValueCallback {
    final WebViewCoreEx core;

    VoiceCandidateCallback(WebViewCoreEx core) {
        this.core = core;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (value != null) {
            core.sendMessage(212, value.toString());
        }
    }
}
