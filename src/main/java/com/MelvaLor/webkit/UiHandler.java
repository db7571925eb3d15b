package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The engine's work that must run on the UI thread: 1000 deletes a texture (id, target). */
final class UiHandler extends Handler {
    final UCMobileWebKit webKit;

    UiHandler(UCMobileWebKit webKit) {
        super(Looper.getMainLooper());
        this.webKit = webKit;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            WebView.nativeDeleteTexture(msg.arg1, msg.arg2);
        }
    }
}
