/*
 * Receiver that forwards the Intent from an "event_share" event to the host as the obj of message
 * 1458, the code that sets it apart from the other share receivers.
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

//evernote
public final class ShareEvernoteReceiver implements EventReceiver {
    private Context context;
    private AddonHost host;

    public ShareEvernoteReceiver(Context context, AddonHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        // Only "event_share" with a non-null argument is handled; the argument must be a
        // ShareEventArg for the cast to succeed.
        if ("event_share".equals(str) && baseArg != null) {
            Intent intent = ((ShareEventArg) baseArg).intent;
            Message obtain = Message.obtain();
            obtain.what = 1458;
            obtain.obj = intent;
            // Without a host nothing is sent.
            if (this.host != null) {
                this.host.getMessageSender().sendMessage(obtain);
            }
        }
    }
}
