/*
 * Action that obtains a Message with code 1338, posts it through the host's message sender and
 * records the "plugin_share" stat.
 */
package com.uc.browser.addon.plugin;

import android.content.Context;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ShareBuiltinAction extends AddonAction {
    private Context context;
    private AddonHost host;

    public ShareBuiltinAction(Context context, AddonHost host) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void execute() {
        // Message.obtain reuses a pooled instance instead of allocating a new one.
        Message obtain = Message.obtain();
        obtain.what = 1338;
        this.host.getMessageSender().sendMessage(obtain);
        StatsModel.addCustomStats("plugin_share");
    }
}
