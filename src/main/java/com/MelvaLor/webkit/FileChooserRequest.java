package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.ValueCallback;

/** A page's request for a file: who gets the chosen file, what kind, and whether to capture. */
final class FileChooserRequest {
    private final ValueCallback callback;
    private final int acceptType;
    private final boolean capture;

    FileChooserRequest(ValueCallback callback, int acceptType, boolean capture) {
        this.callback = callback;
        this.acceptType = acceptType;
        this.capture = capture;
    }

    ValueCallback getCallback() {
        return callback;
    }

    int getAcceptType() {
        return acceptType;
    }

    boolean getCapture() {
        return capture;
    }
}
