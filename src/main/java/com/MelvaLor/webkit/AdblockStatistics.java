package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;

/** The core's ad-filter results ("adblock") go to the statistic listener (message 111) as they came. */
final class AdblockStatistics implements BundleCallback {
    private static AdblockStatistics instance;

    static synchronized AdblockStatistics getInstance() {
        if (instance == null) {
            instance = new AdblockStatistics();
        }
        return instance;
    }

    @Override
    public final void handleBundle(StatisticsCallbackProxy callbackProxy, Bundle bundle) {
        ListenerHandler handler = callbackProxy.listener;
        Message msg = handler.obtainMessage(111);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
