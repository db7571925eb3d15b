package com.uc.browser.addon.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.EventReceiver;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.ShareEventArg;

//maiku
public final class ShareMaikuReceiver implements EventReceiver {
    private Context context;
    private AddonHost host;

    public ShareMaikuReceiver(Context context, AddonHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onEvent(String str, BaseArg baseArg, IValueCallback iValueCallback) {
        // Every event name is handled here, not just the share event. baseArg must be a non-null
        // ShareEventArg and host non-null, or this throws.
        Intent intent = ((ShareEventArg) baseArg).intent;
        Message obtain = Message.obtain();
        obtain.what = 1457;
        obtain.obj = intent;
        this.host.getMessageSender().sendMessage(obtain);
    }
}
