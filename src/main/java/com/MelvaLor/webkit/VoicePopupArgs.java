package com.MelvaLor.webkit;

import android.graphics.Rect;

import com.MelvaLor.Public.Interface.ValueCallback;

/** What the voice candidate popup shows (message 406): the candidates, beside the field's rect. */
public class VoicePopupArgs {
    private final ValueCallback callback;
    private final String[] candidates;
    private final Rect anchor;

    VoicePopupArgs(ValueCallback callback, String[] candidates, Rect anchor) {
        this.callback = callback;
        this.candidates = candidates;
        this.anchor = anchor;
    }

    final ValueCallback getCallback() {
        return callback;
    }

    final String[] getCandidates() {
        return candidates;
    }

    final Rect getAnchor() {
        return anchor;
    }
}
