/*
 * Receiver that passes the Intent of an "event_share" event to the host as the obj of message
 * 1451; the message code is what distinguishes it from the other share receivers.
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

//qzone
public final class ShareQzoneReceiver implements EventReceiver {
    private Context context;
    private AddonHost host;

    public ShareQzoneReceiver(Context context, AddonHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        // Only "event_share" with a non-null argument is handled, and that argument is cast to
        // ShareEventArg.
        if ("event_share".equals(str) && baseArg != null) {
            Intent intent = ((ShareEventArg) baseArg).intent;
            Message obtain = Message.obtain();
            obtain.what = 1451;
            obtain.obj = intent;
            // Without a host nothing is sent.
            if (this.host != null) {
                this.host.getMessageSender().sendMessage(obtain);
            }
        }
    }
}
