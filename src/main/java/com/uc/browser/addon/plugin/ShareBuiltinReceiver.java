/*
 * Receiver that forwards the Intent carried by an "event_inner_share" event to the host as the obj
 * of message 1440.
 */
package com.uc.browser.addon.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.EventReceiver;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.ShareEventArg;

public final class ShareBuiltinReceiver implements EventReceiver {
    private Context context;
    private AddonHost host;

    public ShareBuiltinReceiver(Context context, AddonHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        // Other event names and a null argument are ignored; a non-null argument is cast to
        // ShareEventArg.
        if ("event_inner_share".equals(str) && baseArg != null) {
            Intent intent = ((ShareEventArg) baseArg).intent;
            Message obtain = Message.obtain();
            obtain.what = 1440;
            obtain.obj = intent;
            // Without a host nothing is sent.
            if (this.host != null) {
                this.host.getMessageSender().sendMessage(obtain);
            }
        }
    }
}
