package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;

/**
 * The core's collect notifications (type 3): "arg1" is the item and "arg2" its data, handed to
 * the shell's collect listener on the listener thread.
 */
final class NotifyTypeThreeHandler implements NotifyTypeCallback {
    static NotifyTypeThreeHandler instance = null;
    final ListenerHandler handler;

    NotifyTypeThreeHandler(ListenerHandler handler) {
        if (handler == null) {
            throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
        }
        this.handler = handler;
    }

    @Override
    public final void onCallback(Bundle bundle) {
        if (bundle == null || handler.collectListener == null) {
            return;
        }
        Message message = handler.obtainMessage(112, bundle.getString("arg1"));
        message.getData().putString("data", bundle.getString("arg2"));
        handler.sendMessage(message);
    }
}
