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
        // Only the share event with a ShareEventArg is handled here; any other event is ignored.
        // host must be non-null, or this throws.
        if (!"event_share".equals(str) || !(baseArg instanceof ShareEventArg)) {
            return;
        }
        Intent intent = ((ShareEventArg) baseArg).intent;
        Message obtain = Message.obtain();
        obtain.what = 1457;
        obtain.obj = intent;
        this.host.getMessageSender().sendMessage(obtain);
    }
}
