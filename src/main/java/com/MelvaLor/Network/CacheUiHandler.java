/*
 * Passes every message this Handler receives to CacheManager.handleMessage, on the looper of the
 * thread that constructed it.
 */
package com.MelvaLor.Network;

import android.os.Handler;
import android.os.Message;

final class CacheUiHandler extends Handler {
    CacheUiHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        CacheManager.handleMessage(msg);
    }
}
