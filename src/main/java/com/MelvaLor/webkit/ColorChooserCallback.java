package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

/** The colour the user chose goes back to the page's colour input (core message 921). */
public class ColorChooserCallback implements ValueCallback {
    final WebViewCoreEx core;

    ColorChooserCallback(WebViewCoreEx core) {
        this.core = core;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (value instanceof Integer) {
            core.sendMessage(921, value);
        }
    }
}
