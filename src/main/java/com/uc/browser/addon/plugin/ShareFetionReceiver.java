/*
 * Receiver that answers an "event_share" event by running the same tab-based share flow as
 * ShareFallbackAction through ShareHelper.
 */
package com.uc.browser.addon.plugin;

import android.content.Context;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.EventReceiver;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

//fetion
public final class ShareFetionReceiver implements EventReceiver {
    private Context context;
    private AddonHost host;

    public ShareFetionReceiver(Context context, AddonHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        // The argument only has to be non-null; no cast to ShareEventArg is made and its contents
        // are not read.
        if ("event_share".equals(str) && baseArg != null) {
            ShareHelper.shareWithHost(this.host);
        }
    }
}
