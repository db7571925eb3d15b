/*
 * Handles a bundle by reading its "arg2" string and sending it as the obj of message 130 through
 * the proxy's listener handler, which runs it on that handler's thread.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;

public final class ArgMessageSender implements BundleCallback {
    static ArgMessageSender instance;

    ArgMessageSender() {
    }

    @Override
    public final void handleBundle(StatisticsCallbackProxy callbackProxy, Bundle bundle) {
        String cmd = bundle.getString("arg2");

        ListenerHandler arg1 = callbackProxy.listener;

        Message msg = arg1.obtainMessage(130);

        msg.obj = cmd;
        arg1.sendMessage(msg);
    }
}
